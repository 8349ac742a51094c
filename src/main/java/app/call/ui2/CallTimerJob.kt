package app.call.ui2

import app.call.session.elapsedSince
import app.call.session.formatDuration
import app.route.ui.CallViewModel
import app.util.delay
import app.util.isJobActive
import com.alreria.android.pages.session.call.CallFab

/**
 * Periodically update the call duration timer.
 */
suspend fun CallTimerJob(
    callFabBinding: CallFab,
    callInfo: CallViewModel<MessageMeta>,
    startTime: Long,
) {
    while (isJobActive(callInfo)) {
        // Waits before each update, so the first refresh comes one second after start, not at
        // once.
        delay(1000)
        callFabBinding.statusText.text = elapsedSince(startTime).formatDuration()
    }
}
