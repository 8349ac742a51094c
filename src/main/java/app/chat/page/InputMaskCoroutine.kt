/*
 * After a half-second pause, shows the keep-text-clean snackbar anchored on the free chat mask
 * frame.
 */
package app.chat.page

import android.widget.FrameLayout
import app.core.ViewIds
import app.util.delay
import app.util.showSnackbarRes
import com.alreria.android.R

suspend fun Chat2SessionPage.inputMask(): Unit {
    delay(500)

    showSnackbarRes(
        R.string.keep_text_clean,
        findViewCached<FrameLayout>(ViewIds.freeChatMask),
        requireActivity()
    )
}
