/*
 * Inside runOnActivity with type 39, sends the presenter fragment's router a "user" message
 * carrying this record's userInfo.
 */
package callrecord

import app.chat.message.sendUserMessage
import app.util.runOnActivity

class UserInfoLambda(private val page: UserDetailPresenter, private val item: CallRecord) {
    suspend operator fun invoke() {
        runOnActivity(page.fragment.requireActivity(), 39) {
            page.fragment.router.sendUserMessage("user", mapOf("userInfo" to item.userInfo))
        }
    }
}
