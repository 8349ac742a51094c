/*
 * Asks the user to confirm a withdrawal, then submits it by sn. On success it refreshes profit
 * data and opens the result page showing the remaining balance. Analytics is shown before the
 * request and dismissed on both the failure and success paths.
 */
package app.profit.withdraw

import android.content.Context
import app.chat.message.*
import app.net.*
import app.ui.moreaction.Analytics
import app.ui.moreaction.ChatFragment
import app.util.*
import com.alreria.android.R
import kotlinx.coroutines.delay

internal suspend fun runWithdrawMoney(
    frag: WithdrawFragment,
    withdrawInfo: WithDrawModel,
    ctx: Context
) {
    // A null or empty title falls back to the amount, so money 50 gives "50元".
    val title = withdrawInfo.title.takeUnless { it.isNullOrEmpty() } ?: "${withdrawInfo.money}元"
    val needWithdraw = ChatFragment.show(
        content = "是否确认\n提现${title}?",
        cancelable = true,
        positiveText = ctx.getString(R.string.modify), negativeText = ctx.getString(R.string.cancel)
    )
    // Both null and false from the dialog abort before anything is sent.
    if (needWithdraw != true) return

    Analytics.show(frag.routerHost)
    frag.requestWithBlock({
        ProfitApi.getApi().withdrawMoney(it, withdrawInfo.sn)
    }) {
        onFailure {
            Analytics.dismiss(frag.routerHost)
            it.showError()
        }
        onSuccess {
            val vm = frag.getWithdrawViewModel()
            val profitInfo = vm.refreshProfitDataAsync()

            Analytics.dismiss(frag.routerHost)
            delay(200)

            // If the refreshed profit info has no value, the result page shows a balance of "0".
            val money = profitInfo.valueOrNull?.money ?: "0"
            frag.routerHost.navigate(
                "profitExchangeResult",
                hashMapOf<String, Any?>(
                    "desc_str" to "提现申请成功！5个工作日内到账!",
                    "title_str" to ctx.getString(R.string.exchange_success),
                    "left_str" to "当前可提现余额:$money"
                )
            )
        }
    }
}
