/*
 * A suspend (CoroutineScope) -> Unit that ignores its scope: run navigates the shared router to
 * the "user" route with the UserInfo under "userInfo", inside runOnActivity on the owner page's
 * activity.
 */
package app.me.relationship

import app.chat.message.navigate
import app.model.UserInfo
import app.router.RouterHolder
import app.util.runOnActivity
import kotlinx.coroutines.CoroutineScope

class FriendUserInfoTask(
    private val owner: LoadWhoLikeMeAction,
    private val item: UserInfo
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() = owner.page.requireActivity().runOnActivity(39) {
        val router = RouterHolder.getInstance()
        navigate(router, "user", mapOf("userInfo" to item))
    }

}
