package app.me.relationship

import app.model.UserInfo
import app.router.RouterHolder
import app.util.runOnActivity
import kotlinx.coroutines.CoroutineScope

class ILikeListCreateUserAction(
    private val page: LaunchFeedAction,
    private val item: UserInfo
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Opens the chat with the user (code 33, entering a session), using the activity of
        // page.page and the app's router.
        runOnActivity(page.page.requireActivity(), 33) {
            openChatWith(RouterHolder.getInstance(), item.userId)
        }
    }
}
