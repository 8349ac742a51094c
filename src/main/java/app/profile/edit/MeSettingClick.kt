/*
 * Forwards a tap to the owner page's toSignIn with this item's index, run in a Main-dispatcher
 * coroutine. When enabled is true, the clicked view stays unclickable for delayMillis so rapid
 * taps trigger it once.
 */
package app.profile.edit

import android.view.View
import app.util.createCoroutineScope
import app.util.launchInScope
import app.playground.CheckInDetailResp
import kotlinx.coroutines.Dispatchers

class MeSettingClick(
    private val clickView: View,
    private val enabled: Boolean,
    private val targetView: View,
    private val delayMillis: Long,
    private val index: Int,
    private val owner: MePage,
    private val data: CheckInDetailResp,
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (enabled) clickView.isClickable = false

        createCoroutineScope(Dispatchers.Main).launchInScope {
            owner.toSignIn(index)
        }

        if (enabled) {
            clickView.postDelayed({
                clickView.isClickable = true
            }, delayMillis)
        }
    }
}
