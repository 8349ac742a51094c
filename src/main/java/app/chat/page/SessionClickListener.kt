/*
 * Handles a click on the session page by calling ExWeChatDialog.requestExWeChat on the main
 * dispatcher, with the page's router host and session. When that returns true, the wxFab button is
 * faded out if it is showing. With debounce set, the clicked view stays disabled for delayMillis.
 */
package app.chat.page

import android.view.View
import android.widget.Button
import app.core.ViewIds
import app.chat.message.fadeOut
import app.session.location.ExWeChatDialog
import app.util.createCoroutineScope
import app.util.launchInScope
import kotlinx.coroutines.Dispatchers

public class SessionClickListener(
    private val clickView: View,
    private val debounce: Boolean,
    private val imageView: View,
    private val delayMillis: Long,
    private val owner: Chat2SessionPage,
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (debounce) clickView.isClickable = false

        createCoroutineScope(Dispatchers.Main).launchInScope {
            val requested = ExWeChatDialog.requestExWeChat(
                owner.getRouterHost(),
                owner.requireSession()
            )
            // requested is compared with true, so a null or false answer leaves the button
            // untouched.
            if (requested == true) {
                // The fade runs only on a button that is visible, so a hidden one is not animated
                // again.
                if (owner.findViewCached<Button>(ViewIds.wxFab) != null &&
                    owner.findViewCached<Button>(ViewIds.wxFab)!!.visibility == View.VISIBLE
                ) {
                    owner.findViewCached<Button>(ViewIds.wxFab)?.fadeOut(300)
                }
            }
        }

        // The re-enable timer starts at the click, so the view may become clickable again before
        // the request returns.
        if (debounce)
            clickView.postDelayed({ clickView.isClickable = true }, delayMillis)
    }
}
