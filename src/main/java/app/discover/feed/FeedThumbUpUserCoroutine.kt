package app.discover.feed

import app.model.UserInfo
import app.util.runOnActivity

/** A user of the thumb-up list was tapped: opens the user's page (behind the user-page gate). */
class FeedThumbUpUserCoroutine(
    private val `this$0`: FeedThumbUpPage
) {
    suspend fun invokeSuspend(`$userInfo`: UserInfo) {
        val activity = `this$0`.requireActivity()
        runOnActivity(activity, 39) {
            `this$0`.router.navigate("user", mapOf(Pair("userInfo", `$userInfo`)))
        }
    }
}
