package app.me.relationship

import app.chat.message.navigate
import app.model.UserInfo
import app.router.RouterHolder
import app.util.runOnActivity
import kotlinx.coroutines.CoroutineScope

class ILikeListSendUserAction(
    private val controller: LaunchFeedAction,
    private val item: UserInfo
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Navigates to the "user" route through the feature gate, passing the whole UserInfo under
        // "userInfo" rather than only its id.
        runOnActivity(controller.page.requireActivity(), 39) {
            navigate(
                RouterHolder.getInstance(), "user",
                mapOf("userInfo" to item)
            )
        }

    }
}
