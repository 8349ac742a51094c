/*
 * Wraps one CallRecord as a suspend function of a CoroutineScope, so invoking it runs send, which
 * asks the controller page's activity, through runOnActivity with request code 39, to open the
 * "user" route with the record's userInfo.
 */
package app.ui.me

import app.chat.message.navigateToRouteByName
import app.util.runOnActivity
import callrecord.CallRecord
import kotlinx.coroutines.CoroutineScope

class MakeFriendsInfoSender(
    private val controller: ItemClickLambda,
    private val item: CallRecord
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = send()

    suspend fun send() {
        val activity = controller.page.activity

        (activity.runOnActivity(
            REQUEST_CINEMA
        ) {
            MakeFriendsPage.getLogger(controller.page)
                .navigateToRouteByName("user", mapOf("userInfo" to item.userInfo))
        })
    }

    companion object {
        private const val REQUEST_CINEMA = 39
    }
}
