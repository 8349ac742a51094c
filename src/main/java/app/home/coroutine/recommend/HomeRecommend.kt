package app.home.coroutine.recommend

import app.chat.message.runRequest
import app.model.UserInfo
import app.ui.api.UIApi

/** The users the home page recommends to greet (the "sayhi" pop-up): the first recommend page near the user. */
object HomeRecommend {

    /** The recommended users near [latitude]/[longitude] (empty strings when unknown); null on a failure. */
    suspend fun requestHomeRecommend(latitude: String, longitude: String): List<UserInfo>? =
        runRequest { sid -> UIApi.get().getRecommend(sid, 1, latitude, longitude) }.valueOrNull?.userList
}
