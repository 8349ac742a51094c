package app.me.relationship

import app.chat.message.openUserPage
import app.model.UserInfo
import app.util.launchInScope

class FriendUserInfoTask(
    private val owner: LoadWhoLikeMeAction,
    private val item: UserInfo
) {

    suspend fun run() = owner.model.requireActivity().launchInScope(39, block = {
        val router = owner.model.getPageState()
        router.openUserPage("user", mapOf("userInfo" to item))
    })

}
