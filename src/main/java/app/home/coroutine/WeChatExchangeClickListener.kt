/*
 * Handles a click on the exchange card. It hides the home page bubble and, through runOnActivity
 * with code 33, requests an exchange with the chat message's remote user. When throttle is set,
 * the view ignores further clicks for delayMs.
 */
package app.home.coroutine

import android.view.View
import app.chat.message.pbRemoteUser
import app.util.runOnActivity
import com.google.android.material.card.MaterialCardView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pb.Conversation

class WeChatExchangeClickListener(
    private val view: View,
    private val throttle: Boolean,
    private val card: View,
    private val delayMs: Long,
    private val homePage: HomePage,
    private val message: Conversation.ChatMessage
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (throttle) {
            view.isClickable = false
        }
        // Each click creates its own main-dispatcher scope, so the UI calls below run on the main
        // thread.
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch {
            val cardView = card as MaterialCardView
            homePage.applyBubbleVisible(false)
            val activity = homePage.hostActivity()
            runOnActivity(activity, 33) {
                requestExchange(
                    dialogHostOf(homePage),
                    message.pbRemoteUser().userId
                )
            }
        }
        if (throttle) {
            // The launched coroutine is not awaited, so the delay counts from the click; 500
            // re-enables clicks about half a second later.
            view.postDelayed({
                view.isClickable = true
            }, delayMs)
        }
    }
}
