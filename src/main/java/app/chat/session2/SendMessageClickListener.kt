/*
 * Sends the page's current text message when the send button is tapped, on the main thread. When
 * use is true, clickableView ignores taps for marginLeft milliseconds.
 */
package app.chat.session2

import android.view.View
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class SendMessageClickListener(
    private val clickableView: View,
    private val use: Boolean,
    private val target: View,
    private val marginLeft: Long,
    private val page: ChatSessionPage) : View.OnClickListener {

        override fun onClick(view: View) {
            // Block further clicks until the delay has passed
            if (use) clickableView.isClickable = false
            CoroutineScope(Dispatchers.Main).launch {
                (target as MaterialButton)
                // Runs only if target is a MaterialButton, because the cast above throws
                // otherwise.
                page.sendTextMessage()
            }
            if (use) clickableView.postDelayed({ clickableView.isClickable = true }, marginLeft)
        }
    }
