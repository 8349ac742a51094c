/*
 * Handles a click on the VIP bar by starting page.chatClick for the shown user on the main
 * dispatcher; with autoEnable, view stays unclickable for delay milliseconds.
 */
package app.user.detail

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VipBarClickListener(
    val view: View,
    val autoEnable: Boolean,
    val contactKfBarView: View,
    val delay: Long,
    val page: UserPage
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Block repeated clicks until the delay has passed
        if (autoEnable) {
            view.isClickable = false
        }
        CoroutineScope(Dispatchers.Main).launch {
            page.chatClick(page.userInfo.userId)
        }
        if (autoEnable) {
            // Re-enabling is posted to view's queue and happens whether or not chatClick has
            // finished.
            view.postDelayed({
                view.isClickable = true
            }, delay)
        }
    }

}
