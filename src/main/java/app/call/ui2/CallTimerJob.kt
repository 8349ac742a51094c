/*
 * Rewrites the call status text with the formatted time elapsed since startTime, once per second,
 * for as long as the given scope's job stays active.
 */
package app.call.ui2

import app.call.session.elapsedSince
import app.call.session.formatDuration
import kotlinx.coroutines.delay
import app.util.isJobActive
import com.alreria.android.pages.session.call.CallFab
import kotlinx.coroutines.CoroutineScope

/**
 * Periodically update the call duration timer.
 */
suspend fun CallTimerJob(
    callFabBinding: CallFab,
    callInfo: CoroutineScope,
    startTime: Long,
) {
    while (callInfo.isJobActive()) {
        // The delay comes before the update, so the first text change appears one second after the
        // loop starts.
        delay(1000)
        callFabBinding.statusText.text = formatDuration(elapsedSince(startTime))
    }
}
