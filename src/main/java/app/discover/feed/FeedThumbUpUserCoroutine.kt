package app.discover.feed

import app.chat.message.sendMessage
import app.profile.UserSummary
import app.util.runGuarded

class FeedThumbUpUserCoroutine(
    private val `this$0`: FeedThumbUpUserController
) {
    suspend fun invokeSuspend(`$userInfo`: UserSummary) {
        val activity = `this$0`.owner.requireActivity()
        // The summary is sent under the "userInfo" key of the "user" message.
        runGuarded(activity, 39) {
            `this$0`.owner.contentHost.sendMessage("user", mapOf(Pair("userInfo", `$userInfo`)))
        }
    }
}
