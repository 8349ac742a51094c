/*
 * Opens a chat entry when it is tapped by passing the item's path, the page's router host and the
 * page's activity (only if it is a MainActivity) to tryNavToOr404 on the main thread. It can also
 * turn off the target view's clicks for delayMillis to absorb repeated taps.
 */
package app.chat.ui

import android.view.View
import app.chat.page.Chat2ListPage
import app.util.ChatTopItem
import app.util.tryNavToOr404
import com.alreria.android.pages.home.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChatListClickListener(
    private val targetView: View,
    private val disableWhileClicking: Boolean,
    private val clickedView: View,
    private val delayMillis: Long,
    private val chatItem: ChatTopItem,
    private val page: Chat2ListPage,
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (disableWhileClicking) targetView.isClickable = false
        CoroutineScope(Dispatchers.Main).launch {
            tryNavToOr404(chatItem.path, page.routerHost, page.activity as? MainActivity)
        }
        // The re-enable is posted right away rather than after navigation, so with delayMillis 500
        // taps count again 500 ms after this one, however long navigation takes.
        if (disableWhileClicking) targetView.postDelayed({ targetView.isClickable = true }, delayMillis)
    }
}
