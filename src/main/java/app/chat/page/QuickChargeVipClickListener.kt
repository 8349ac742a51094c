/*
 * Handles a tap on the quick VIP charge animation: clicks on anchorView can be turned off, a
 * main-thread coroutine asks the chat service to charge VIP with the VIP_FAB call type, and a
 * successful charge shows a toast and hides the quick charge container. Clicks come back after
 * delayMillis, whatever the charge outcome.
 */
package app.chat.page

import android.view.View
import android.widget.FrameLayout
import com.opensource.svgaplayer.SVGAImageView
import app.result.Result
import app.core.ViewIds
import app.pay.CallType
import app.pay.chargeVip
import app.util.showToast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class QuickChargeVipClickListener(
        private val anchorView: View,
        private val disableDuringClick: Boolean,
        private val targetView: View,
        private val delayMillis: Long,
        private val listPage: Chat2ListPage
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (disableDuringClick) {
            anchorView.isClickable = false
        }
        CoroutineScope(Dispatchers.Main).launch {
            targetView as SVGAImageView
            val context = targetView.context
            val r = Chat2ListPage.getChatService(listPage).chargeVip(
                style = CallType.VIP_FAB,
                reason = CallType.VIP_FAB.toChargeReason(),
                defaultSn = "", context = context)
            // Both a Success and a true data value are needed; a Success carrying false, or any
            // failure, shows nothing and leaves the container visible.
            if (r is Result.Success && r.data) {
                context.showToast(2131887179)
                // hide the quick charge container after a successful charge
                (listPage.getCachedView(app.core.ViewIds.quickChargeVipContainer) as FrameLayout?)
                    ?.let { it.visibility = View.GONE }
            }
        }

        if (disableDuringClick) {
            anchorView.postDelayed({
                anchorView.isClickable = true
            }, delayMillis)
        }
    }
}
