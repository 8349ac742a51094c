package app.chat.session2

import android.view.View
import android.widget.FrameLayout
import com.alreria.android.R
import kotlinx.coroutines.CoroutineScope

/**
 * A null view or missing mask skips hiding; the remaining steps still run.
 */
fun UnlockFreeChatAction(page: ChatSessionPage): suspend CoroutineScope.() -> Unit = {
    (page.view?.findViewById<View>(R.id.freeChatMask) as FrameLayout?)?.visibility = View.GONE
    page.enableInputs()
    // Posted to the main thread, after the mask is gone.
    page.postDelayed(0L) { page.setVoicePanelVisible(true) }
    if (page.x0()) page
        .userViewModel
        .refresh()
}
