/*
 * Opens the page's more menu when the toolbar button is tapped. When debounce is set, the
 * listener's own view stays unclickable for delay milliseconds after each tap.
 */
package app.chat.session2

import android.view.View
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ToolbarClickListener2(
    private val view: View,
    private val debounce: Boolean,
    private val buttonView: View,
    private val delay: Long,
    private val page: ChatSessionPage
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // this.view is the constructor's view, not the view passed into onClick.
        if (debounce) this.view.isClickable = false
        CoroutineScope(Dispatchers.Main).launch {
            // buttonView must be a MaterialButton, or this cast throws before the menu opens.
            val button = buttonView as MaterialButton
            page.showMoreMenu()
        }
        // Scheduled right away, so the lock lasts delay milliseconds, however long showing the
        // menu takes.
        if (debounce) this.view.postDelayed({ this.view.isClickable = true }, delay)
    }
}
