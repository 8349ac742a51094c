/*
 * Counts down a limited-time offer on the VIP commodity list, rewriting one label once per second
 * and hiding it when time runs out. The label sits in the child at the index of the first
 * navigation item whose spec has limitTime.
 */
package app.pay.vip

import android.widget.TextView
import androidx.core.view.isVisible
import app.R
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.delay

suspend fun ChargeVipDialog.runVipCountdown(totalMillis: Long) {
    val limitedIndex = matchNavigation?.items?.indexOfFirst { it.spec.limitTime } ?: return
    // indexOfFirst gives -1 when no item is limited, and a missing navigation or item list also
    // returns early.
    if (limitedIndex == -1) return

    var left = totalMillis
    while (left > 0) {
        currentCoroutineContext().ensureActive()
        binding.vipCommodityRecyclerView
            ?.getChildAt(limitedIndex)
            ?.findViewById<TextView>(R.id.product_detail_line_bottom)
            ?.apply {
                // Example: left 125000 gives s 125 and m 2, shown as 00:02:05.
                val s = left / 1000
                val m = s / 60
                val mm = String.format("%02d", m)
                val ss = String.format("%02d", s % 60)
                val hh = String.format("%02d", m / 60)
                text = "限时: -$hh:$mm:$ss"
            }
        delay(1000)
        left -= 1000
    }

    // Countdown finished: hide the limited-time label
    binding.vipCommodityRecyclerView
        ?.getChildAt(limitedIndex)
        ?.findViewById<TextView>(R.id.product_detail_line_bottom)
        ?.isVisible = false
}
