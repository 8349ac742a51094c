package app.pay.gifts

import com.google.gson.annotations.SerializedName

/** The answer of wealth/items/gift_list: the gifts in the user's backpack. */
class GiftListResponse(
    @SerializedName("list") val list: List<PackageGiftEntry>? = null,
)
