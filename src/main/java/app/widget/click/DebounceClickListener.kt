package app.widget.click

import android.view.View
import com.alreria.android.widget.notice.NoticeUI
import pb.Conversation

/**
 * Click listener of the notice banner: a tap hands the message the banner shows to action. While
 * debounce is on, clickView takes no further tap until delayMillis after this one.
 */
class DebounceClickListener(
    private val clickView: View,
    private val debounce: Boolean,
    private val notice: NoticeUI,
    private val delayMillis: Long,
    private val action: (Conversation.ChatMessage) -> Unit
) : View.OnClickListener {

    override fun onClick(view: View) {
        val message = notice.message ?: return
        if (debounce) {
            clickView.isClickable = false
            clickView.postDelayed({ clickView.isClickable = true }, delayMillis)
        }
        action(message)
    }
}
