package app.chat.session2

import android.view.View
import com.alreria.android.widget.DoubleHitView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pb.Conversation

internal class GiftHitClickListener(
    private val clickableView: View,
    private val blockClicks: Boolean,
    private val target: View,
    private val clickDelayMillis: Long,
    private val page: ChatSessionPage) : View.OnClickListener {

        /**
         * Clickable is restored after clickDelayMillis ms even if the resend is still running.
         */
        override fun onClick(view: View) {
            // Block further clicks until the delay has passed
            if (blockClicks) clickableView.isClickable = false
            CoroutineScope(Dispatchers.Main).launch {
                (target as DoubleHitView)
                // A null message list skips the resend entirely.
                page.getChatViewModel().messageList.value?.run {
                    // The last gift this user sent
                    val chatMsg = lastOrNull {
                        it.isMe && it.type == Conversation.ChatMessageType.CMT_Gift
                    } ?: return@launch
                    // The second argument is true only when the gift's source is "items".
                    page.continueSendSameGift(
                        chatMsg,
                        chatMsg.content.gift.source == "items")
                }
            }
            if (blockClicks) clickableView.postDelayed({ clickableView.isClickable = true }, clickDelayMillis)
        }
    }
