package app.match

import android.view.View
import app.chat.message.openEarnMoney
import app.chat.message.sendMatchMessage
import app.util.carnivalValues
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
        // Blocks repeat taps. The timer starts at the tap, so the view is clickable again after
        // delayMillis even if the coroutine is still running.
        if (disableOnClick) targetView.isClickable = false
        launchInScope(createCoroutineScope(q0_2.a())) {
            carnivalValues(fragment.V(), 35) {
                fragment.hostActivity.openEarnMoney("earnMoney") {
                    // Result 2 sends a video match and 1 a voice match. Any other value sends
                    // nothing.
                    if (it == 2) {
                        fragment.hostActivity.sendMatchMessage("videoMatch")
                    } else if (it == 1) {
                        fragment.hostActivity.sendMatchMessage("lorsaFen")
                    }
                }
            }
        }
        if (disableOnClick) {
            targetView.postDelayed({ targetView.isClickable = true }, delayMillis)
        }
    }
}
