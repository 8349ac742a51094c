/*
 * Navigates to a chat top item's path on the main dispatcher, or falls back to a not-found page,
 * when a view is clicked.
 */
package app.chat.page

import android.view.View
import app.util.ChatTopItem
import app.util.createCoroutineScope
import app.util.launchInScope
import app.util.tryNavToOr404
import com.alreria.android.pages.home.MainActivity
import kotlinx.coroutines.Dispatchers

class DebounceClickListener(
    private val clickView: View,
    private val debounce: Boolean,
    private val anchorView: View,
    private val delayMillis: Long,
    private val sessionInfo: ChatTopItem,
    private val page: Chat2ListPage,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // With debounce on, the view is disabled first, so repeated taps cannot start several
        // navigations before the delay ends.
        if (debounce) clickView.isClickable = false

        createCoroutineScope(Dispatchers.Main).launchInScope {
            // If the page's activity is not a MainActivity, the cast yields null and null is
            // passed on.
            tryNavToOr404(
                sessionInfo.path,
                page.getChatService(),
                page.requireActivity() as? MainActivity
            )
        }

        // The re-enable is scheduled at the click, not when navigation finishes, so the view
        // becomes clickable after delayMillis whatever the navigation takes.
        if (debounce)
            clickView.postDelayed({ clickView.isClickable = true }, delayMillis)
    }
}
