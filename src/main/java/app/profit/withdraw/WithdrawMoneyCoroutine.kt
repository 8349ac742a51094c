package app.profit.withdraw

import android.content.Context
import app.chat.message.*
import app.net.*
import app.ui.moreaction.Analytics
import app.ui.moreaction.ConfirmDialog
import app.util.*
import com.alreria.android.R
import kotlinx.coroutines.delay

internal suspend fun runWithdrawMoney(
    frag: WithdrawFragment,
    withdrawInfo: WithDrawModel,
    ctx: Context
) {
    // Falls back to the amount plus "元" when the title is null or empty.
    val title = withdrawInfo.title.ifNullOrEmpty { "${withdrawInfo.money}元" }
    val needWithdraw = ConfirmDialog.dialog.show(
        desc = "是否确认\n提现${title}?", hasCancel = true,
        cancelable = true, cancelOnTouchOutside = false,
        okString = ctx.getString(R.string.modify), cancel = ctx.getString(R.string.cancel)
    )
    // A null result from a dismissed dialog is treated like a refusal, so only an explicit true
    // goes on.
    if (needWithdraw != true) return

    Analytics.withdraw.show(frag.hostDelegate)
    frag.requestWithBlock({
        getApi().withdrawMoney(it, withdrawInfo.sn)
    }) {
        onFailure {
            Analytics.withdraw.dismiss(frag.hostDelegate)
            it.showError()
        }
        onSuccess {
            val vm = frag.getRecordViewModel()
            // The balance is refreshed before the result page opens so that the page shows the
            // amount left after withdrawal.
            val profitInfo = vm.refreshProfitDataAsync()

            Analytics.withdraw.dismiss(frag.hostDelegate)
            delay(200)

            // Shows "0" when the refresh did not succeed.
            val money = profitInfo.success?.money ?: "0"
            frag.hostDelegate.navigateToResult(
                pageKey = "profitExchangeResult",
                args = hashMapOf(
                    "desc_str" to "提现申请成功！5个工作日内到账!",
                    "title_str" to ctx.getString(R.string.exchange_success),
                    "left_str" to "当前可提现余额:$money"
                )
            )
        }
    }
}
