/*
 * Inside runOnActivity with type 39, sends the fragment's router a "user" message carrying this
 * record's userInfo.
 */
package callrecord

import app.chat.message.sendUserMessage
import app.util.runOnActivity

class ProfileLambda(private val holder: ProfileHolder, private val item: CallRecord) {
    suspend operator fun invoke() {
        runOnActivity(holder.fragment.requireActivity(), 39) {
            holder.fragment.router.sendUserMessage("user", mapOf("userInfo" to item.userInfo))
        }
    }
}
