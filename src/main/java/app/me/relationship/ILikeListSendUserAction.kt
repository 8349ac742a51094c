package app.me.relationship

import app.chat.message.navigateToRoute
import app.model.UserInfo
import app.util.withAuth
import kotlinx.coroutines.CoroutineScope

class ILikeListSendUserAction(
    private val controller: ILikeListController,
    private val item: UserInfo
) : suspend CoroutineScope.() -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Navigates to the "user" route through withAuth, passing the whole UserInfo under
        // "userInfo" rather than only its id.
        withAuth(controller.page.requireActivity(), 39) {
            controller.page.routerOf().navigateToRoute(
                "user",
                mapOf("userInfo" to item)
            )
        }

    }
}
