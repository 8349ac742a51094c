package app.me.relationship

import app.model.UserInfo
import app.util.launchInScope
import app.util.requestAddFriend

class FriendAddTask(
    private val owner: ConfigureLambda,
    private val item: UserInfo
) {

    /**
     * The request sends only the item's userId.
     */
    suspend fun run() = owner.controller.requireActivity().launchInScope(33, block = {
        val router = owner.controller.getPageState()
        router.requestAddFriend(item.userId)
    })

}
