/*
 * Handles a tap on the quick VIP charge entry by launching a main-thread coroutine that runs
 * chargeVip with the VIP_FAB call type. A successful true result shows a success toast and hides
 * the quickChargeVipContainer in the page's view. When disableWhileBusy is set, the clicked view
 * stays unclickable for reenableDelayMillis after the tap.
 */
package app.chat.ui

import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.R
import app.chat.page.Chat2ListPage
import app.pay.CallType
import app.pay.chargeVip
import app.util.showToast
import app.result.Result
import com.opensource.svgaplayer.SVGAImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class QuickChargeClickListener(
    val view: View,
    val disableWhileBusy: Boolean,
    val svgaView: View,
    val reenableDelayMillis: Long,
    val page: Chat2ListPage,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (disableWhileBusy) view.isClickable = false

        CoroutineScope(Dispatchers.Main).launch {
            svgaView as SVGAImageView
            val context = svgaView.context
            val chargeCallType = CallType.VIP_FAB
            val result = Chat2ListPage.getChatService(page).chargeVip(false, chargeCallType, chargeCallType.toChargeReason(), "", context)
            // The result must be a Success and its value must be true, so a failure or false
            // leaves the container visible and shows no toast.
            if (result is Result.Success && result.value as Boolean) {
                svgaView.context.showToast(R.string.vip_charge_success)
                // If page.view is null by the time the charge returns, hiding is skipped.
                page.view?.findViewById<FrameLayout?>(R.id.quickChargeVipContainer)?.let {
                    it.isVisible = false
                }
            }
        }

        if (disableWhileBusy) {
            view.postDelayed({
                view.isClickable = true
            }, reenableDelayMillis)
        }
    }
}
