/*
 * On a tap, navigates the FabUpdater's page router to one of two fixed routes chosen by
 * isLorsaFen. Each navigation runs inside runOnActivity with its own code, and
 * disableWhileClicking blocks the target view's clicks for delayMillis.
 */
package app.match

import android.view.View
import app.util.createCoroutineScope
import app.util.launchInScope
import app.util.runOnActivity
import com.alreria.android.widget.FloatFabView
import m0.a.q0_2

// Debounce / throttle click listener
class ThrottleClickListener(
    private val targetView: View,
    private val disableWhileClicking: Boolean,
    private val fabView: View,
    private val delayMillis: Long,
    private val page: FabUpdater,
    private val isLorsaFen: Boolean,
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (disableWhileClicking) {
            (targetView as View?)?.setClickable(false)
        }
        createCoroutineScope(q0_2.a()).launchInScope {
            // This cast throws inside the launched coroutine if fabView is not a FloatFabView,
            // before any route is chosen.
            val fab = fabView as FloatFabView
            // isLorsaFen alone picks the message: lorsaFen at state 22, otherwise videoMatch
            // at state 23.
            if (isLorsaFen) {
                // Voice match — state 22
                runOnActivity(page.page.requireActivity(), 22) {
                    // The router is read when the block runs, not when the listener is built.
                    val navigator = page.page.router
                    val msgText = "lorsaFen"
                    // The literal is passed to navigate unchanged, so it must match a registered
                    // route name.
                    navigator.navigate(msgText)
                }
            } else {
                // Video match — state 23
                runOnActivity(page.page.requireActivity(), 23) {
                    val navigator = page.page.router
                    val msgText = "videoMatch"
                    navigator.navigate(msgText)
                }
            }
        }
        // Re-enable the view after the delay
        if (disableWhileClicking) {
            (targetView as View?)?.postDelayed({
                (targetView as View?)?.setClickable(true)
            }, delayMillis)
        }
    }
}
