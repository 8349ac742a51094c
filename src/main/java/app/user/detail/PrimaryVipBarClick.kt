/*
 * Click listener that turns a tap into owner.onCallClick for the shown user, with false as its
 * third argument. It can lock clickTarget against repeat taps for delayMillis.
 */
package app.user.detail

import android.view.View
import android.widget.Button
import app.util.createCoroutineScope
import app.util.launchInScope
import kotlinx.coroutines.Dispatchers

class PrimaryVipBarClick(
    private val clickTarget: View,
    private val disableAfterClick: Boolean,
    private val button: View,
    private val delayMillis: Long,
    private val owner: UserPage
) : View.OnClickListener {
    override fun onClick(view: View) {
        // With disableAfterClick set, clickTarget stops taking clicks at once, so taps that come
        // in quickly after this one are dropped.
        if (disableAfterClick) {
            clickTarget.isClickable = false
        }
        createCoroutineScope(Dispatchers.Main).launchInScope {
            val button = button as Button
            owner.onCallClick(owner.userInfo.userId, true, false)
        }
        if (disableAfterClick) {
            // The unlock is posted on clickTarget's queue when this line runs, so it does not wait
            // for onCallClick to finish.
            clickTarget.postDelayed({ clickTarget.isClickable = true }, delayMillis)
        }
    }
}
