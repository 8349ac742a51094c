/*
 * Handles a tap on the VIP button by running chargeVip for the VIP call type through the
 * fragment's activity helper. A success shows a toast, and a failure shows its error. When
 * debounce is set, the target is re-enabled after delayMillis, counted from the tap rather than
 * from the end of the charge.
 */
package app.ui.me

import android.view.View
import android.widget.Button
import app.pay.chargeVip
import app.pay.CallType
import kotlinx.coroutines.Dispatchers
import com.alreria.android.R
import app.result.Result
import app.util.createCoroutineScope
import app.util.launchInScope
import app.util.showError
import app.util.showToast

class VipButtonClickListener(
    val target: View,
    val debounce: Boolean,
    val button: View,
    val delayMillis: Long,
    val fragment: MeFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (debounce) target.isClickable = false
        createCoroutineScope(Dispatchers.Main).launchInScope {
            val button = button as Button
            val context = button.context
            val result =
                fragment.activityHelperOf().chargeVip(true, CallType.VIP, CallType.VIP.toChargeReason(), "", context)
            if (result is Result.Success) {
                result.data
                button.context.showToast(button.context.getString(R.string.vip_opened_success))
            }
            (result as? Result.Failure)?.error?.showError()
        }
        if (debounce) target.postDelayed({ target.isClickable = true }, delayMillis)
    }
}
