/*
 * Opens the VIP charge flow when the VIP container is tapped, using the fragment's router with the
 * VIP call type and its matching charge reason, and shows a toast once the charge succeeds.
 */
package app.ui.me

import android.view.View
import app.pay.CallType
import app.pay.chargeVip
import app.util.showToast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class VipContainerClickListener(
    private val clickedView: View,
    private val debounce: Boolean,
    private val targetView: View,
    private val delayMillis: Long,
    private val fragment: MeFragment
) : View.OnClickListener {
    public override fun onClick(view: View) {
        if(debounce) {
            clickedView.setClickable(false)
        }
        CoroutineScope(Dispatchers.Main).launch {
            val context = targetView.getContext()
            // Only the success branch of the charge result is handled here; a failed charge
            // produces no feedback from this listener.
            MeFragment.activityHelperOf(fragment).chargeVip(style = CallType.VIP, reason = CallType.VIP.toChargeReason(), context = context)
                .onSuccess({
                    targetView.getContext().showToast("充值VIP成功")
                })
        }
        if(debounce) {
            clickedView.postDelayed(Runnable {
                clickedView.setClickable(true)
            }, delayMillis)
        }
    }
}
