/*
 * Opens the "chargeCoinsInCall" page during a voice or video call and waits for a product. It then
 * buys that product and refreshes the user's props. Success becomes true.
 */
package app.pay

import android.content.Context
import android.util.Log
import app.util.runInCoroutineScope
import app.error.SilentException
import app.chat.message.failure
import app.chat.message.pushAndAwait
import app.router.Router
import app.result.Result

/**
 * 在音视频对话中拉起金币支付
 */
@Suppress("UNCHECKED_CAST")
suspend fun chargeCoinsInCall(router: Router, isVideo: Boolean, minutes: Int, context: Context, coins: Long): Result<Boolean> = runInCoroutineScope {
    // Only one charge page is pushed at a time, so a repeat call fails silently.
    if (router.hasRoute("chargeCoinsInCall")) {
        return@runInCoroutineScope failure(SilentException())
    }
    val style = if (isVideo) CallType.VIDEO else CallType.CALL
    val reason = style.toChargeReason()
    val product: MatchNavigation? = router.pushAndAwait<MatchNavigation>("chargeCoinsInCall") { args ->
        args["minutes"] = minutes
        args["coins"] = 0
        args["style"] = style.name
        args["reason"] = reason.name
    }
    // A null result means the page closed without a product.
    if (product == null) {
        Log.i("PaymentManager", "User canceled")
        return@runInCoroutineScope failure(SilentException())
    }
    // On success the refreshed props are dropped.
    when (val r = buyProductRefreshProps(router, context, product, reason, coins)) {
        is Result.Failure -> r as Result<Boolean>
        is Result.Success<*> -> Result.Success(true)
    }
}
