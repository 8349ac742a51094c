package app.discover.feed

import app.model.UserInfo
import app.util.openChat
import app.util.runGuarded

class ThumbUpItemCoroutine(
    private val `this$0`: FeedThumbUpPageHost,
    private val `$item`: UserInfo
) {
    suspend fun invokeSuspend() {
        val activity = `this$0`.owner.requireActivity()
        runGuarded(activity, 33) {
            // Opens the chat with the tapped user, by id.
            openChat(`this$0`.owner.contentHost, `$item`.id)
        }
    }
}
