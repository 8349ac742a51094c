/*
 * Sends a gift and falls back to a charge flow when the server answers with code 60041. A
 * non-empty sid is required before any request is made. On 60041, the server message is shown,
 * then a PaymentState comes from preChargedCallback if one is given, otherwise from the
 * "chargeCoins" page. That state is passed to BuyProductRefreshCoroutine. The gift itself is never
 * resent here.
 */
package app.pay

import android.content.Context
import android.util.Log
import app.payment.PaymentApi
import app.acl.GiftSpec
import app.chat.message.failure
import app.chat.message.navigateForResult
import app.chat.message.pushAndAwait
import app.chat.message.retryRequest
import app.error.CodeException
import app.error.PlainException
import app.login.LoginManager
import app.router.Router
import app.util.createRequestState
import app.util.runInCoroutineScope
import app.util.showToast
import app.debug.DebugFlags
import app.result.Result

suspend fun Router.sendGift(
    targetId: Long,
    gift: GiftSpec,
    count: Int,
    uid: Long,
    relatedId: Long? = null,
    preChargedCallback: (suspend Context.() -> MatchNavigation?)? = null,
    context: Context,
    cb: ((coins: Int) -> Unit)?,
): Result<Unit> {
    val lm = LoginManager.instance
    val sid = lm.sid
    // Both null and empty sids fail immediately with a PlainException, without a network call.
    if (sid.isNullOrEmpty()) {
        return PlainException("sid == null").failure()
    }

    val result = retryRequest {
        PaymentApi.default()
            .sendGift(sid, targetId.toInt(), gift.giftId, count, uid, relatedId)
    }
    if (result is Result.Success) {
        if (DebugFlags.enabled) Log.i("PaymentManager", "send gift [${gift.title}] done")
        return Result.Success(Unit)
    }
    // Any non-Success result is assumed to be a Failure from here on.
    result as Result.Failure

//充值
    val error = result.error
    if (error is CodeException && error.code == 60041) {
        context.showToast(error.message.orEmpty())  //金币不足
        // preChargedCallback runs with the context as its receiver and replaces the charge page
        // entirely. A null from either source counts as a cancel.
        val targetPref = if (preChargedCallback != null) preChargedCallback(context) else
            pushAndAwait<PaymentState>("chargeCoins") { it["style"] = "GIFT"; it["coins"] = gift.coin; it["reason"] = PayScene.GIFT.toChargeReason().name }
        if (targetPref == null) {
            Log.i("PaymentManager", "user canceled")
            return createRequestState()
        }
        runInCoroutineScope(
            BuyProductRefreshCoroutine(
                this@sendGift,
                context,
                paymentInfo = targetPref,
                purchaseType = ChargeReason.GIFT,
                relatedId = targetId,
            )
        ).errorOrNull()?.let { return it.failure() }

        // cb runs only after the refresh finished without error.
        cb?.invoke(LoginManager.instance.userLevel)//返回金币数量
    }
    // the original failure is passed on even after charging
    @Suppress("UNCHECKED_CAST")
    return result as Result<Unit>
}
