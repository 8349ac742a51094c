/*
 * Asks the user to confirm spending points on a cash package, then sends the package's sn to
 * exchangeMoney through apiCall. On success it refreshes the balance view model's profit data, and
 * that call's result supplies the balance shown on the pushed "profitExchangeResult" route. On
 * failure it shows the error.
 */
package app.profit.withdraw

import android.content.Context
import app.chat.message.apiCall
import app.R
import app.chat.message.pushRoute
import app.result.Result
import app.ui.moreaction.Analytics
import app.ui.moreaction.ChatFragment
import app.util.delay
import app.util.showError
import app.util.mapOfPairs

internal class MoneyExchangeCoroutine(
    private val page: IntegralExchangePage,
    private val request: ExchangeMoneyModel,
) {
    suspend operator fun invoke(context: Context) {
        val message = buildString {
            // A null or empty title falls back to the money amount plus the currency suffix, so
            // money 5 gives "5元". The result description repeats this rule.
            append("是否花费").append('\n'.toString()).append(request.needsIntegral).append("积分兑换").append(if (request.title.isNullOrEmpty()) StringBuilder().append(request.money).append('元').toString() else request.title).append('?')
        }
        if (ChatFragment.show(content = message, cancelable = true, positiveText = context.getString(R.string.fmt_3_u_1), negativeText = context.getString(R.string.fmt_invite_u_2)) == true) {
            Analytics.show(IntegralExchangePage.navigatorOf(page))
            when (val result = apiCall { token ->
                ProfitApi.getApi().exchangeMoney(sid = token, sn = request.sn)
            }) {
                is Result.Success -> {
                    // The refresh runs before Analytics.dismiss and the delay, so the balance
                    // comes from this result and not from older page state.
                    val profitResult = IntegralExchangePage.balanceViewModelOf(page).refreshProfitDataAsync()
                    Analytics.dismiss(IntegralExchangePage.navigatorOf(page))
                    delay(200L)
                    // If the refresh did not return Result.Success, or its money is null, the page
                    // shows "0".
                    pushRoute(IntegralExchangePage.navigatorOf(page), "profitExchangeResult", mapOfPairs(*arrayOf<Pair<String, Any?>>("desc_str" to ("兑换成功！" + (if (request.title.isNullOrEmpty()) StringBuilder().append(request.money).append('元').toString() else request.title) + "已进入余额"), "title_str" to context.getString(R.string.app_string_1072), "left_str" to ("当前余额:" + (((profitResult as? Result.Success<*>)?.value as ProfitInfo?)?.money ?: "0")))))
                }
                is Result.Failure -> {
                    Analytics.dismiss(IntegralExchangePage.navigatorOf(page))
                    result.error.showError()
                }
            }
        }
    }
}
