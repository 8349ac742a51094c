package app.me.relationship

import app.model.UserInfo
import app.util.openUserDetail
import app.util.withAuth
import kotlinx.coroutines.CoroutineScope

class ILikeListCreateUserAction(
    private val page: LaunchFeedAction,
    private val item: UserInfo
) : suspend CoroutineScope.() -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Opens the user's detail through withAuth, using the activity and router of page.owner.
        withAuth(page.owner.requireActivity(), 33) {
            openUserDetail(page.owner.routerOf(), item.userId, true)
        }
    }
}
