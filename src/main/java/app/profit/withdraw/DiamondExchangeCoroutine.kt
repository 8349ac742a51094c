/*
 * Asks the user to confirm spending points on a diamond package, then sends the package's sn to
 * exchangeCoin through apiCall. On success it refreshes the user's props and pushes the
 * "profitExchangeResult" route with a description, title and diamond balance. On failure it shows
 * the error.
 */
package app.profit.withdraw

import android.content.Context
import app.chat.message.apiCall
import app.R
import app.chat.message.pushRoute
import app.result.Result
import app.login.LoginManager
import app.ui.moreaction.Analytics
import app.ui.moreaction.ChatFragment
import app.util.delay
import app.util.showError
import app.util.mapOfPairs

internal class DiamondExchangeCoroutine(
    private val page: IntegralExchangePage,
    private val request: ExchangeDiamondsModel,
) {
    /**
     * The exchange runs only when ChatFragment.show returns exactly true; a false or null result
     * skips it.
     */
    suspend operator fun invoke(context: Context) {
        val message = buildString {
            // A null or empty title falls back to the coin count plus the diamond suffix, so coin
            // 100 gives "100钻石". The result description uses the same rule.
            append("是否花费").append('\n'.toString()).append(request.needsIntegral).append("积分兑换").append(if (request.title.isNullOrEmpty()) request.coin.toString() + "钻石" else request.title).append('?')
        }
        if (ChatFragment.show(content = message, cancelable = true, positiveText = context.getString(R.string.fmt_3_u_1), negativeText = context.getString(R.string.fmt_invite_u_2)) == true) {
            // Both result branches call Analytics.dismiss with the same navigator, closing what
            // this call opens.
            Analytics.show(IntegralExchangePage.navigatorOf(page))
            when (val result = apiCall { token ->
                ProfitApi.getApi().exchangeCoin(sid = token, sn = request.sn)
            }) {
                is Result.Success -> {
                    Analytics.dismiss(IntegralExchangePage.navigatorOf(page))
                    delay(200L)
                    // reload the user's balances before showing the result page
                    LoginManager.refreshUserProps()
                    // The balance is read from LoginManager.userProps after the refresh; a null
                    // userProps shows 0.
                    pushRoute(IntegralExchangePage.navigatorOf(page), "profitExchangeResult", mapOfPairs(*arrayOf<Pair<String, Any?>>("desc_str" to ("兑换成功！" + (if (request.title.isNullOrEmpty()) request.coin.toString() + "钻石" else request.title) + "已进入钻石余额"), "title_str" to context.getString(R.string.app_string_1072), "left_str" to ("当前钻石余额:" + (LoginManager.userProps?.coin ?: 0)))))
                }
                is Result.Failure -> {
                    Analytics.dismiss(IntegralExchangePage.navigatorOf(page))
                    result.error.showError()
                }
            }
        }
    }
}
