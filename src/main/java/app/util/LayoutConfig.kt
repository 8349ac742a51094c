package app.util

import com.google.gson.annotations.SerializedName

/**
 * The layout config (profile/titan/layout): the titles and header menus of the home tabs, the chat
 * list's top items, the Me page's menus and banners, and its version.
 */
class LayoutConfig(
    @SerializedName("index") val index: IndexResp = IndexResp(),
    @SerializedName("top_items") val topItems: ChatTopItemsResp = ChatTopItemsResp(),
    @SerializedName("menus") val menus: MenuResponse = MenuResponse(null, null, null),
    @SerializedName("version") val version: Int = 0,
)

/** The answer of profile/titan/layout. */
class LayoutConfigResp(
    @SerializedName("config") val config: LayoutConfig = LayoutConfig(),
)
