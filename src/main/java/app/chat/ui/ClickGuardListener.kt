/*
 * Handles a click by launching a main-thread coroutine that asks the page's chat service to
 * navigate to one of two destinations, chosen by isLorsaFen. When disableWhileBusy is set, the
 * clicked view is made unclickable and later re-enabled, so repeated taps in that window are
 * ignored.
 */
package app.chat.ui

import android.view.View
import app.util.runOnActivity
import app.chat.page.Chat2ListPage
import com.alreria.android.widget.FloatFabView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ClickGuardListener(
    val view: View,
    val disableWhileBusy: Boolean,
    val targetView: View,
    val reenableDelayMillis: Long,
    val pageHolder: ChatFabUpdateLambda,
    val isLorsaFen: Boolean,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (disableWhileBusy) view.isClickable = false

        CoroutineScope(Dispatchers.Main).launch {
            // This cast throws inside the coroutine if targetView is not a FloatFabView.
            targetView as FloatFabView
            if (isLorsaFen) {
                runOnActivity(pageHolder.page.requireActivity(), 22) {
                    Chat2ListPage.getChatService(pageHolder.page).navigate("lorsaFen")
                }
            } else {
                runOnActivity(pageHolder.page.requireActivity(), 23) {
                    Chat2ListPage.getChatService(pageHolder.page).navigate("videoMatch")
                }
            }
        }

        // The timer starts at click time, not when navigation finishes, because launch returns at
        // once.
        if (disableWhileBusy) {
            view.postDelayed({ view.isClickable = true }, reenableDelayMillis)
        }
    }
}
