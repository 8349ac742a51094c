package callrecord

import app.chat.message.sendUserMessage
import app.util.runAction

class ProfileLambda(private val holder: ProfileHolder, private val item: CallRecord) {
    suspend operator fun invoke() {
        // Runs task 39, routing the record's user under "userInfo".
        runAction(holder.fragment.V(), 39) {
            holder.fragment.router.sendUserMessage("user", mapOf("userInfo" to item.userInfo))
        }
    }
}
