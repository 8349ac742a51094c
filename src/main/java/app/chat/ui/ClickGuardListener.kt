package app.chat.ui

import android.view.View
import app.util.runOnActivity
import base.ui.logMatchEvent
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
        // Blocks repeat taps at once; clickability comes back after reenableDelayMillis even if
        // the launched work is still running.
        if (disableWhileBusy) view.isClickable = false

        CoroutineScope(Dispatchers.Main).launch {
            // targetView must be a FloatFabView, otherwise this cast throws inside the coroutine.
            targetView as FloatFabView
            // The flag picks both the code passed to runWithActivity and the event name logged.
            if (isLorsaFen) {
                runOnActivity(pageHolder.page.V(), 22) {
                    ChatListPage.router(pageHolder.page).logMatchEvent("lorsaFen")
                }
            } else {
                runOnActivity(pageHolder.page.V(), 23) {
                    ChatListPage.router(pageHolder.page).logMatchEvent("videoMatch")
                }
            }
        }

        if (disableWhileBusy) {
            view.postDelayed({ view.isClickable = true }, reenableDelayMillis)
        }
    }
}
