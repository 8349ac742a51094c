package app.pay.vip

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.core.ViewIds
import app.ui.vip.VipDialog
import app.ui.vip.VipDialogAdapter
import kotlinx.coroutines.Job

/**
 * The "chargeVip" dialog: the VIP sheet (see [VipDialog]) with its limited-time offer. Opening it
 * starts, or goes on with, a one-hour discount window (judgeDiscountsShowOrNot); while it runs the
 * first product marked limitTime shows the time left (runVipCountdown).
 */
class ChargeVipDialog : VipDialog() {
    /** A visit this long after the last window started opens a new one-hour window. */
    val discountResetMillis: Long = 24 * 60 * 60 * 1000L

    /** The product grid's adapter; null while no product is listed. */
    val matchNavigation: VipDialogAdapter?
        get() = commodityAdapter

    /** The dialog's views the countdown writes to. */
    val binding: Binding = Binding()

    private var countDownJob: Job? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        launchInScope { judgeDiscountsShowOrNot() }
    }

    /** Shows the offer's countdown from [totalMillis] on the limited product, replacing a running one. */
    fun initCountDownJob(totalMillis: Long) {
        countDownJob?.cancel()
        countDownJob = launchInScope { runVipCountdown(totalMillis) }
    }

    inner class Binding {
        val vipCommodityRecyclerView: RecyclerView?
            get() = view?.findViewById(ViewIds.vipCommodityRecyclerView)
    }
}
