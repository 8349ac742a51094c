/*
 * Runs a VIP purchase through the router and reports whether the user ends up VIP. A verified user
 * returns early unless forceBuy is set. Otherwise the "chargeVip" page is pushed and its
 * PaymentState is awaited. That state is then handed to BuyProductRefreshCoroutine. requestCharge
 * is a thin wrapper that uses the call type as both style and reason.
 */
package app.pay

import android.content.Context
import android.util.Log
import app.chat.message.pushAndAwait
import app.login.LoginManager
import app.router.Router
import app.util.createRequestState
import app.util.runInCoroutineScope
import app.util.showToast
import app.result.Result

/**
 * 充值。成功的定义是vip
 * 若已经是vip，且[forceBuy]为false，badge不会变化，直接返回了
 *
 */
suspend fun Router.chargeVip(
    forceBuy: Boolean = false,
    style: PayScene,
    reason: ChargeReason,
    defaultSn: String = "",
    context: Context,
    relatedId: Long? = null,
): Result<Boolean> {
    val lm = LoginManager.instance
    val badge = lm.userProps
    // The early-return check is isVerified, not the vip flag itself. So a verified non-VIP user
    // gets Success(false), and a null badge also gives false.
    if (lm.isVerified() && !forceBuy) {
        return Result.Success(badge?.isVip ?: false)
    }

    //用户选择单子
    val result = pushAndAwait<PaymentState>("chargeVip") { it["style"] = style.name; it["reason"] = reason.name; it["defaultSn"] = defaultSn }
    // A null result means the page closed without producing a PaymentState, so no refresh is run.
    if (result == null) {
        Log.i("PaymentManager", "User canceled")
        return createRequestState()
    }
    //之后是充值后的动作
    return runInCoroutineScope(
        BuyProductRefreshCoroutine(
            this@chargeVip,
            context,
            paymentInfo = result,
            purchaseType = reason,
            relatedId = relatedId
        )
    )
        .flatMapSuccess {
        // Success(true) comes only when the refreshed value is VIP. A refresh that succeeds but is
        // not VIP becomes createRequestState() after the toast.
        if (it.isVip) {
            Result.Success(true)
        } else {
            context.showToast("充值VIP失败，如有疑问请联系客服")
            createRequestState()
        }
    }
}

/** Opens the VIP charge page with the product [sn] chosen for [callType]; success is the vip flag. */
suspend fun requestCharge(context: Context, router: Router, sn: String, callType: CallType): Result<Boolean> =
    router.chargeVip(style = callType, reason = callType.toChargeReason(), defaultSn = sn, context = context)
