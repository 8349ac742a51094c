package app.call.ui2

import android.view.View
import android.widget.TextView
import app.res.drawable.view.util.ViewUtils
import app.util.checkScopeActive
import app.util.delay
import com.alreria.android.R
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend function for hang-off countdown display.
 * Shows the remaining seconds until the waiting time has passed, then hides the countdown.
 */
private suspend fun CallUI<*, *>.CallHangOffCountdownJob(
    scope: CoroutineScope,
    hangOffStartTime: Long,
    hangOffLayoutBinding: View?,
    hangOffTextView: TextView?,
) {
    // Done once the elapsed seconds since hangOffStartTime reach the span count.
    val isCountdownComplete = { getCallInfo().content.call.let { CallTimer.elapsedSeconds(it.roomId, hangOffStartTime) - spanCountLazy.value >= 0 } }

    while (!isCountdownComplete()) {
        // Checked on every tick, before any view update.
        scope.checkScopeActive()
        if (isCallEnded) {
            hangOffLayoutBinding?.let { ViewUtils.setVisible(it, false) }
            return
        }
        val maxCount = spanCountLazy.value
        val elapsed = CallTimer.elapsedSeconds(message.content.call.roomId, message.timestamp)
        // With a span of 30 and 12 seconds elapsed, this shows 18.
        val countdown = maxCount - elapsed
        if (countdown <= 0) {
            hangOffLayoutBinding?.let { ViewUtils.setVisible(it, false) }
            return
        }
        // Show and update countdown
        hangOffLayoutBinding?.let { ViewUtils.setVisible(it, true) }
        hangOffTextView?.let { it.text = string(R.string.call_hang_off_btn_txt_countdown, countdown) }
        delay(1000)
    }
    // The layout ends hidden on every exit path, including the early returns.
    hangOffLayoutBinding?.let { ViewUtils.setVisible(it, false) }
}
