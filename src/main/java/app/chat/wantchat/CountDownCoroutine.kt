/*
 * Counts the page's countdown down one second at a time and shows the remaining time in the
 * countdown text view. One second after it reaches zero, the page's data is reloaded.
 */
package app.chat.wantchat

import android.widget.TextView
import android.text.format.DateUtils
import app.R
import app.core.ViewIds
import kotlinx.coroutines.ensureActive

/**
 * This also runs when countDownSeconds starts at zero or below: the loop is skipped, but the
 * reload still happens.
 */
suspend fun countDown(page: WantChatPage) {
    while (page.countDownSeconds > 0) {
        page.coroutineContext.ensureActive()
        if (page.countDownSeconds > 0) {
            // For example, 65 seconds formats as 01:05.
            val timeStr = DateUtils.formatElapsedTime(page.countDownSeconds.toLong())
            page.view?.findViewById<TextView>(ViewIds.countDownTime)?.text =
                page.context?.getString(R.string.count_down_format, timeStr)
        }
        kotlinx.coroutines.delay(1000L)
        page.countDownSeconds--
    }
    kotlinx.coroutines.delay(1000L)
    WantChatPage.getViewModel(page).loadData()
}
