/*
 * On tap, opens the quick-reply panel through the page's router, tagged with the chat partner's
 * sex. Any reply the user picks is sent as a session message.
 */
package app.chat.session2

import android.view.View
import android.widget.ImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class QuickReplyClickListener(
    private val targetView: View,
    private val debounce: Boolean,
    private val iconView: View,
    private val delay: Long,
    private val page: ChatSessionPage
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // With debounce on, taps are ignored until the delayed post below runs again.
        if (debounce) targetView.isClickable = false
        CoroutineScope(Dispatchers.Main).launch {
            val imageView = iconView as ImageView
            val router = page.router
            // The partner's sex goes to the panel as an Int under "reply_user_sex".
            val mapOf = mapOf("reply_user_sex" to page.getChatFromArgs().user.sex.toInt())
            val prefix = "quickReply"
            showQuickReplyPanel(router, prefix, mapOf, click = { tip ->
                tip?.let { page.runSessionMessage(it) }
            })
        }
        if (debounce) targetView.postDelayed({ targetView.isClickable = true }, delay)
    }
}
