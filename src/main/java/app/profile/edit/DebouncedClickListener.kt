/*
 * Calls page.toSignIn(position) in a main-thread coroutine on each click and, when
 * disableWhileBusy is set, makes view unclickable until delayMillis have passed.
 */
package app.profile.edit

import android.view.View
import app.playground.CheckInDetailResp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DebouncedClickListener(
    private val view: View,
    private val disableWhileBusy: Boolean,
    private val targetView: View,
    private val delayMillis: Long,
    private val position: Int,
    private val page: MePage,
    private val tracker: CheckInDetailResp
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (disableWhileBusy) {
            view.isClickable = false
        }
        CoroutineScope(Dispatchers.Main).launch {
            page.toSignIn(position)
        }
        // The re-enable timer starts right after launch, not when toSignIn finishes, because
        // launch does not wait for the coroutine.
        if (disableWhileBusy) {
            view.postDelayed({
                view.isClickable = true
            }, delayMillis)
        }
    }
}
