package app.chat.wantchat

import android.widget.TextView
import app.call.session.formatDuration
import app.core.ViewIds
import app.util.checkActive

suspend fun countDown(page: WantChatPage) {
    while (page.countDownSeconds > 0) {
        // Checked every tick so the loop ends once the page's coroutine is cancelled.
        page.coroutineContext.checkActive()
        if (page.countDownSeconds > 0) {
            val timeStr = formatDuration((page.countDownSeconds * 1000).toLong())
            page.view?.findViewById<TextView>(ViewIds.countDownTime)?.text =
                page.context?.getString(R.string.count_down_format, timeStr)
        }
        kotlinx.coroutines.delay(1000L)
        // Decrementing after the wait means 3 shows "3", "2", "1", then reloads about 4 seconds
        // after start.
        page.countDownSeconds--
    }
    kotlinx.coroutines.delay(1000L)
    WantChatPage.getViewModel(page).loadData()
}
