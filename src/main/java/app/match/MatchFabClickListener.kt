/*
 * Handles a click by launching a coroutine that, via runOnActivity with the page's activity, opens
 * earnMoney for a result and routes result 2 to videoMatch and 1 to lorsaFen; other results do
 * nothing.
 */
package app.match

import android.view.View
import app.util.runOnActivity
import app.util.createCoroutineScope
import app.util.launchInScope
import m0.a.q0_2

class MatchFabClickListener(
    val targetView: View,
    val disableOnClick: Boolean,
    val secondaryView: View,
    val delayMillis: Long,
    val fragment: MatchPage
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (disableOnClick) targetView.isClickable = false
        createCoroutineScope(q0_2.a()).launchInScope {
            runOnActivity(fragment.activity, 35) {
                fragment.router.navigateForResult<Int?>("earnMoney") {
                    if (it == 2) {
                        fragment.router.navigate("videoMatch")
                    } else if (it == 1) {
                        fragment.router.navigate("lorsaFen")
                    }
                }
            }
        }
        // With disableOnClick, targetView is re-enabled after delayMillis, so taps within that
        // window are ignored.
        if (disableOnClick) {
            targetView.postDelayed({ targetView.isClickable = true }, delayMillis)
        }
    }
}
