package app.ui.me

import app.chat.message.sendUserMessage
import app.util.runOn
import callrecord.CallRecord

class MakeFriendsSendCoroutine(
    val controller: ActivityResultInitializer, val item: CallRecord
) {
    suspend fun run() {
        // requireActivity throws if the page is not attached to an activity.
        runOn(controller.activity.requireActivity(), 39) {
            MakeFriendsPage.getLogger(controller.activity).sendUserMessage(
                "userA", mapOf("userInfo" to item.userInfo)
            )
        }
    }
}
