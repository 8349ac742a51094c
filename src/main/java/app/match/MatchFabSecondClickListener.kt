/*
 * Handles a click by launching a coroutine that, via runOnActivity with the page's activity, shows
 * the mission dialog through the page's router.
 */
package app.match

import android.view.View
import app.home.mission.MissionDialog
import app.util.runOnActivity
import app.util.createCoroutineScope
import app.util.launchInScope
import m0.a.q0_2

class MatchFabSecondClickListener(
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
                MissionDialog.showMissionDialog(fragment.router)
            }
        }
        // Re-enables targetView after delayMillis when disableOnClick turned it off, limiting
        // repeat taps.
        if (disableOnClick) {
            targetView.postDelayed({ targetView.isClickable = true }, delayMillis)
        }
    }
}
