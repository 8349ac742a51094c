/*
 * Opens a chat with a thumbs-up user, wrapped in runOnActivity on the page's activity. invoke
 * simply delegates to invokeSuspend so the class can run as a coroutine block.
 */
package app.discover.feed

import app.model.UserInfo
import app.me.relationship.openChatWith
import app.util.runOnActivity
import kotlinx.coroutines.CoroutineScope

class ThumbUpItemCoroutine(
    private val `this$0`: LocationFeedLoader,
    private val `$item`: UserInfo
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = invokeSuspend()

    suspend fun invokeSuspend() {
        val page = `this$0`.`this$0`
        val activity = page.requireActivity()
        runOnActivity(activity, 33) {
            openChatWith(page.router, `$item`.userId)
        }
    }
}
