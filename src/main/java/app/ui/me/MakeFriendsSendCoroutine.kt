/*
 * Opens the user route for a call record's user: invoke ignores its CoroutineScope and, inside
 * runOnActivity on the controller's activity, navigates by name with the record's userInfo.
 */
package app.ui.me

import app.chat.message.navigateToRouteByName
import app.util.runOnActivity
import callrecord.CallRecord
import kotlinx.coroutines.CoroutineScope

class MakeFriendsSendCoroutine(
    val controller: ActivityResultInitializer, val item: CallRecord
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        runOnActivity(controller.activity.requireActivity(), 39) {
            MakeFriendsPage.getLogger(controller.activity).navigateToRouteByName(
                "user", mapOf("userInfo" to item.userInfo)
            )
        }
    }
}
