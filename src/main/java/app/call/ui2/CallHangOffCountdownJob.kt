/*
 * Runs a countdown of the seconds left before freeCallSeconds have elapsed since hangOffStartTime,
 * refreshing it about once a second. On each pass it checks for cancellation and for the call
 * having ended, then recomputes elapsed time through CallTimer. It lights the hang-off layout and
 * writes the remaining seconds into the text view. It turns the light off once time runs out or
 * the call ends.
 */
package app.call.ui2

import android.view.View
import android.widget.TextView
import app.util.setLightIcon
import kotlinx.coroutines.ensureActive
import app.util.delay
import com.alreria.android.R
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend function for hang-off countdown display.
 * Shows the remaining seconds until the waiting time has passed, then hides the countdown.
 */
private suspend fun CallUI.CallHangOffCountdownJob(
    scope: CoroutineScope,
    hangOffStartTime: Long,
    hangOffLayoutBinding: View?,
    hangOffTextView: TextView?,
) {
    // A room id that is not numeric is treated as 0 for the elapsed-time calculation.
    val isCountdownComplete = { callInfo.getContent().call.let { CallTimer.elapsedSeconds(it.roomId.toLongOrNull() ?: 0L, hangOffStartTime) - freeCallSeconds >= 0 } }

    while (!isCountdownComplete()) {
        scope.ensureActive()
        if (isCallEnded) {
            hangOffLayoutBinding?.let { it.setLightIcon(false) }
            return
        }
        val maxCount = freeCallSeconds
        val elapsed = CallTimer.elapsedSeconds(callInfo.getContent().call.roomId.toLongOrNull() ?: 0L, hangOffStartTime)
        // For example, if freeCallSeconds is 30 and 12 seconds have elapsed, the text shows 18; at
        // 30 or more seconds the branch below hides the countdown.
        val countdown = maxCount - elapsed
        if (countdown <= 0) {
            hangOffLayoutBinding?.let { it.setLightIcon(false) }
            return
        }
        // Show and update countdown
        hangOffLayoutBinding?.let { it.setLightIcon(true) }
        hangOffTextView?.let { it.text = getString(R.string.call_hang_off_btn_txt_countdown, countdown) }
        delay(1000)
    }
    hangOffLayoutBinding?.let { it.setLightIcon(false) }
}
