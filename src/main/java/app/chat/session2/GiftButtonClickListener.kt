/*
 * Opens the gift modal for the current session's user when the gift button is tapped. It passes
 * that user as a user model and sets the panel type to Session. When use is true, clickableView
 * ignores taps for marginLeft milliseconds.
 */
package app.chat.session2

import android.view.View
import android.widget.Button
import app.chat.message.navigate
import app.chat.message.toUserModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class GiftButtonClickListener(
    private val clickableView: View,
    private val use: Boolean,
    private val target: View,
    private val marginLeft: Long,
    private val page: ChatSessionPage) : View.OnClickListener {

        override fun onClick(view: View) {
            // Block further clicks until the delay has passed
            if (use) clickableView.isClickable = false
            // Launch dispatches to the main looper, so navigation runs after onClick returns,
            // after the re-enable is already scheduled.
            CoroutineScope(Dispatchers.Main).launch {
                (target as Button)
                page.router.navigate(
                    "giftModal",
                    mapOf(
                        "userInfo" to page.session().user.toUserModel(),
                        "panel_type" to "Session"
                    )
                )
            }
            if (use) clickableView.postDelayed({ clickableView.isClickable = true }, marginLeft)
        }
    }
