/*
 * A suspend (CoroutineScope) -> Unit that ignores its scope: run calls requestAddFriend for the
 * user's id on the shared router, inside runOnActivity on the owner controller's activity.
 */
package app.me.relationship

import app.model.UserInfo
import app.router.RouterHolder
import app.util.requestAddFriend
import app.util.runOnActivity
import kotlinx.coroutines.CoroutineScope

class FriendAddTask(
    private val owner: ConfigureLambda,
    private val item: UserInfo
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() = owner.controller.requireActivity().runOnActivity(33) {
        val router = RouterHolder.getInstance()
        router.requestAddFriend(item.userId)
    }

}
