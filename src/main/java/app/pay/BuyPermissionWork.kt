/*
 * Buys a permission product with the session sid, and recharges and retries when the server
 * answers with code 60041. On that code invoke shows the error and gets a ChargeResult from
 * callback, or else from the "chargeCoins" route. It then refreshes through
 * BuyProductRefreshCoroutine, reports userLevel to onDone and runs a fresh BuyPermissionWork with
 * the same arguments. This repeats as long as each charge completes and the server keeps returning
 * 60041.
 */
package app.pay

import android.content.Context
import android.util.Log
import app.chat.message.failure
import app.chat.message.pushAndAwait
import app.chat.message.runRequest
import app.error.CodeException
import app.error.PlainException
import app.login.LoginManager
import app.payment.PaymentApi
import app.result.Result
import app.router.Router
import app.util.createRequestState
import app.util.runInCoroutineScope
import app.util.showError

class BuyPermissionWork(private val productId: Long,
                        private val sid: String,
                        private val callback: (suspend (Context) -> ChargeResult?)?,
                        private val host: Router,
                        private val style: CallType,
                        private val coins: Int,
                        private val reason: CallOptions,
                        private val context: Context,
                        private val onDone: ((Int)-> Unit)?)
{
    suspend operator fun invoke(): Result<Any?> {
        val currentSid = LoginManager.getInstance().sid
        if (currentSid.isNullOrEmpty()) return failure(PlainException("sid == null"))

        // Only the error is kept, so the body of a successful response is discarded.
        val error = runRequest {PaymentApi.default().buyPermission(currentSid, productId.toInt(), sid)}.errorOrNull()


        if (error is CodeException && error.code == 60041) {
            //（余额不足）-> (充值>余额>再次尝试)
            showError(error)
            // A non-null callback replaces the route entirely, so style, coins and reason reach
            // only the route.
            val chargeRes: ChargeResult? = if (callback != null) callback.invoke(context) else host.pushAndAwait<ChargeResult>("chargeCoins") {
                it["style"] = style.name
                it["coins"] = coins
                it["reason"] = reason.name
            }

            return if (chargeRes == null) {
                Log.i("PaymentManager", "user canceled")

                createRequestState()
            } else {
                // A refresh failure ends the loop before onDone runs or the purchase is retried.
                runInCoroutineScope(BuyProductRefreshCoroutine(host, context, chargeRes, reason, productId)).errorOrNull()?.let {
                    return failure(it)
                }

                onDone?.invoke(LoginManager.getInstance().userLevel)

                BuyPermissionWork(productId, sid, callback, host, style, coins, reason, context, onDone)()
            }

        } else {
            // Bought, or failed for another reason than the balance.
            return if (error == null) Result.Success(Unit) else failure(error)
        }
    }
}
