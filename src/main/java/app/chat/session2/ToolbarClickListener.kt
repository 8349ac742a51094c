/*
 * Opens the user screen for the given user when the toolbar image is tapped. When use is true,
 * clickableView ignores further taps for marginLeft milliseconds.
 */
package app.chat.session2

import android.view.View
import android.widget.ImageView
import app.chat.message.navigate
import app.model.UserInfo
import app.util.runChecked
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ToolbarClickListener(
    private val clickableView: View,
    private val use: Boolean,
    private val target: View,
    private val marginLeft: Long,
    private val page: ChatSessionPage,
    private val user: UserInfo) : View.OnClickListener {

        override fun onClick(view: View) {
            // Block further clicks until the delay has passed
            if (use) clickableView.isClickable = false
            CoroutineScope(Dispatchers.Main).launch {
                (target as ImageView)
                // Navigation happens only through runChecked, which is called with page.V() and
                // 39. The cast above requires target to be an ImageView.
                runChecked(page.V(), 39) {
                    page.router.navigate("user", mapOf("userInfo" to user))
                }
            }
            if (use) clickableView.postDelayed({ clickableView.isClickable = true }, marginLeft)
        }
    }
