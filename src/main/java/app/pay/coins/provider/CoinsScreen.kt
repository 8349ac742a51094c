package app.pay.coins.provider

import android.app.Activity
import app.chat.message.failure
import app.chat.message.routeWithAction
import app.chat.message.runInContext
import app.error.SilentException
import app.payment.Screen
import app.result.Result
import app.router.Router
import com.alipay.sdk.app.PayTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The "alipay" channel: the order's Alipay checkout string (shop/alipay_checkout) is handed to the
 * Alipay app through the SDK's PayTask on activity; only the SDK's "9000" (paid) confirmed by the
 * server's order query counts as paid. A cancel ("6001") is a silent failure.
 */
class CoinsScreen(val activity: Activity) : Screen {

    override suspend fun pay(
        payType: String,
        sn: String,
        amount: String,
        orderId: String,
        sid: String,
        extra: String,
        router: Router?
    ): Result<Any?> {
        val orderInfo = runInContext { sessionId: String ->
            H5Pay.PayApi.getApi().checkAlipayCheckout(sessionId, orderId.toLong())
        }.getOrOnFailure { return it.failure() }?.orderInfo ?: return SilentException().failure()

        // PayTask blocks until the Alipay app answers, so it runs off the main thread.
        val payResult = withContext(Dispatchers.IO) { PayTask(activity).payV2(orderInfo, true) }
        when (payResult["resultStatus"]) {
            "9000" -> {
                if (router == null) return SilentException().failure()
                val paid = router.routeWithAction("query") { params ->
                    params["sid"] = sid
                    params["orderId"] = orderId
                } as Boolean?
                return if (paid == true) Result.Success(null) else SilentException().failure()
            }
            "6001" -> return SilentException().failure()
            else -> return (payResult["memo"]?.takeIf { it.isNotEmpty() } ?: "Payment failed").failure()
        }
    }
}
