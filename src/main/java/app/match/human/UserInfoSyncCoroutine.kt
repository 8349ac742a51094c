package app.match.human

import app.model.UserInfo
import app.chat.message.navigateTo
import app.util.runWithActivity

class UserInfoSyncCoroutine(
    val owner: ChatListPage,
    val userInfo: UserInfo
) {
    suspend fun invoke() {
        // requireActivity throws if the page is no longer attached.
        runWithActivity(owner.page.requireActivity(), 39) {
            owner.page.getUserRepo().navigateTo(
                "user",
                mapOf("userInfo" to userInfo)
            )
        }
    }
}
