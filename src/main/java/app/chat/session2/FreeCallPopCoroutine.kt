/*
 * After a short wait, reveals the free-call duration view, but only if the call button is visible.
 * About 3.5 seconds after the start, it hands off to the page's cancel-call timer.
 */
package app.chat.session2

import android.view.View
import android.widget.Button
import app.core.ViewIds
import kotlinx.coroutines.delay

class FreeCallPopCoroutine(private val page: ChatSessionPage) {

    suspend fun run() {
        delay(500L)
        val callFab = page.findCachedView<Button>(ViewIds.callFab) ?: return
        // A hidden or gone call button ends the run here, so the timer never starts.
        if (callFab.visibility != View.VISIBLE) return
        page.findCachedView<View>(ViewIds.freeCallDurationView)?.let {
            it.visibility = View.VISIBLE
        }
        delay(3000L)
        page.runCancelCallTimer()
    }
}
