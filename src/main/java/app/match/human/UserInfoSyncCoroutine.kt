/*
 * Opens the "user" route with a UserInfo, using the owning fragment's activity and router host.
 */
package app.match.human

import app.model.UserInfo
import app.chat.message.navigateTo
import app.util.runOnActivity

class UserInfoSyncCoroutine(
    val owner: ChatListPage,
    val userInfo: UserInfo
) {
    suspend fun invoke() {
        // requireActivity throws if the fragment is not attached.
        runOnActivity(owner.page.requireActivity(), 39) {
            navigateTo(
                owner.page.getUserRepo(),
                "user",
                mapOf("userInfo" to userInfo)
            )
        }
    }
}
