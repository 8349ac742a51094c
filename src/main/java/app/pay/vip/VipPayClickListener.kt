/*
 * Starts a VIP purchase over the Alipay H5 channel on click. onClick can lock view, then launches
 * a main-thread coroutine that takes viewModel's selected commodity, runs
 * BuyProductRefreshCoroutine and shows an error or a toast. The lock is lifted by a delayMillis
 * timer, independent of the purchase.
 */
package app.pay.vip

import android.view.View
import app.pay.BuyProductRefreshCoroutine
import app.pay.ChargeReason
import app.util.runInCoroutineScope
import app.pay.PayRequest
import app.util.createCoroutineScope
import app.util.findAlipayH5Channel
import app.util.toastResource
import app.util.showError
import com.alreria.android.widget.PayBtn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VipPayClickListener(
    private val view: View,
    private val disableDuringClick: Boolean,
    private val otherView: View,
    private val delayMillis: Long,
    private val viewModel: ChargeVipFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (disableDuringClick) {
            this.view.isClickable = false
        }

        createCoroutineScope(Dispatchers.Main).launch {
            val payButton = otherView as PayBtn
            // With no selected commodity, the coroutine ends without any message.
            val cma = viewModel.getSelectedCommodity() ?: return@launch
            runInCoroutineScope(app.pay.BuyProductRefreshCoroutine(viewModel.routerHost, payButton.context, PayRequest(cma.sn, checkNotNull(findAlipayH5Channel())), ChargeReason.VIP)).onFailure {
                showError(it)
            }.onSuccess {
                toastResource(2131887179)
                delay(500)
                // The host state is set to true only after the success toast and a 500 ms pause.
                viewModel.getHostState().value = true
            }
        }

        if (disableDuringClick) {
            this.view.postDelayed({ this.view.isClickable = true }, delayMillis)
        }
    }
}
