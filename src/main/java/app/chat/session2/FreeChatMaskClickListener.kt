/*
 * Handles a tap on the free-chat mask by asking the page to unlock free chat with the given lock
 * info, on the main thread. When use is true, clickableView ignores clicks for marginLeft
 * milliseconds after each tap.
 */
package app.chat.session2

import android.view.View
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pb.Conversation

internal class FreeChatMaskClickListener(
    private val clickableView: View,
    private val use: Boolean,
    private val target: View,
    private val marginLeft: Long,
    private val page: ChatSessionPage,
    private val info: Conversation.ChatLockInfo) : View.OnClickListener {

        override fun onClick(view: View) {
            // Block further clicks until the delay has passed
            if (use) clickableView.isClickable = false
            CoroutineScope(Dispatchers.Main).launch {
                // The cast requires target to be a MaterialButton and throws otherwise; its
                // context goes to unlockFreeChat.
                page.unlockFreeChat((target as MaterialButton).context, info)
            }
            // Scheduled at tap time, not when the unlock finishes, so clicks return after
            // marginLeft ms either way.
            if (use) clickableView.postDelayed({ clickableView.isClickable = true }, marginLeft)
        }
    }
