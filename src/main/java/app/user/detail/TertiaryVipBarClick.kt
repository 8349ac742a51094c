/*
 * Click listener that passes a tap to owner.helloClick for the shown user. With disableAfterClick
 * set, it blocks clickTarget for delayMillis.
 */
package app.user.detail

import android.view.View
import app.util.createCoroutineScope
import app.util.launchInScope
import kotlinx.coroutines.Dispatchers

class TertiaryVipBarClick(
    private val clickTarget: View,
    private val disableAfterClick: Boolean,
    private val view: View,
    private val delayMillis: Long,
    private val owner: UserPage
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (disableAfterClick) {
            // The lock is set before the launch, so repeat taps during the delay cannot start
            // another helloClick.
            clickTarget.isClickable = false
        }
        createCoroutineScope(Dispatchers.Main).launchInScope {
            val viewRef = this@TertiaryVipBarClick.view
            owner.helloClick(owner.userInfo.userId)
        }
        if (disableAfterClick) {
            // The delay is counted from this post, not from when helloClick completes.
            clickTarget.postDelayed({ clickTarget.isClickable = true }, delayMillis)
        }
    }
}
