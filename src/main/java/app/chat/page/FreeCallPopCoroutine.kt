/*
 * After a 500 ms wait, shows the free call duration view for about 3 s, but only when the callFab
 * button is found and visible.
 */
package app.chat.page

import android.view.View
import android.widget.Button
import androidx.core.view.isVisible
import app.core.ViewIds
import kotlinx.coroutines.delay

suspend fun showFreeCallPop(sessionPage: Chat2SessionPage) {
    delay(500)
    (sessionPage.findViewCached(app.core.ViewIds.callFab) as Button?)?.visibility == View.VISIBLE || return
    // show the free call duration view
    sessionPage.findViewCached(ViewIds.freeCallDurationView)?.let { it.isVisible = true }
    delay(3000)
    sessionPage.hideFreeCallDuration()
}
