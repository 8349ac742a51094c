/*
 * Waits half a second, then calls showSnackbarRes with the free-chat string, the page's free chat
 * mask view and the page's activity.
 */
package app.chat.session2

import android.widget.FrameLayout
import app.R
import app.core.ViewIds
import app.util.showSnackbarRes
import kotlinx.coroutines.delay

suspend fun inputMask(page: ChatSessionPage) {
    delay(500)
    showSnackbarRes(R.string.chat_msg_free,
            page.findViewById<FrameLayout>(ViewIds.freeChatMask),
            page.requireActivity())
}
