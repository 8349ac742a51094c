/*
 * Fetches pending real-time popups only when the unread count is positive; zero or less does
 * nothing.
 */
package app.home.coroutine

import com.alreria.android.pages.alert.helper.RealTimePopUpController

class RealTimePopupCoroutine(
    private val unreadCount: Int
) {

    suspend fun run() {
        val hasUnread = unreadCount > 0
        if (hasUnread) {
            RealTimePopUpController.tryGetNeedShowPopUps()
        }
    }
}
