/*
 * Runs one product purchase. It checks the context, the pay type taken from the payment state and
 * the login sid, then creates an order, finds the product's price in the shop config and logs a
 * create_order event. It then hands the order to a Screen for that pay type, which is cached in
 * ScreenRegistry, and logs a subscribe or purchase event. Most early exits return a failure
 * Result, but a null order returns createRequestState() instead. The screen's result is reduced to
 * Result<Unit>.
 */
package app.pay

import android.content.Context
import app.acl.AppGlobals
import app.chat.message.failure
import app.crash.Analytics
import app.error.PlainException
import app.login.LoginManager
import app.result.Result
import app.pay.errors.PaymentParamException
import app.pay.errors.UnsupportedPayTypeException
import app.payment.ScreenRegistry
import app.payment.SnTypes
import app.router.Router
import app.util.createRequestState

/**
 * The suppression covers the cast of a Failure to Result<Unit> in the final when.
 */
@Suppress("UNCHECKED_CAST")
suspend fun buyProductCoroutine(
    context: Context?,
    buyId: PaymentState,
    source: ChargeReason,
    parentId: Long?,
    router: Router?
): Result<Unit> {
    if (context == null) {
        return "context == null".failure()
    }

    val payType = buyId.current().serialNumber
        ?: return PaymentParamException("payment sn == null").failure()

    val sn = buyId.productSn()
    val m = LoginManager.instance
    val sid = m.sid ?: return PlainException("sid == null").failure()
    // A failed createOrder call is passed on unchanged as the failure, while a successful call
    // with a null order ends the purchase with createRequestState().
    val order = createOrder(sn, payType, source.name, parentId)
        .getOrOnFailure { return it.failure() } ?: return createRequestState()
    val orderId = order.orderSn
    val amount = order.amount

    if (orderId == null || amount == null) {
        return "Order info error".failure()
    }

    // The same check later picks the af_subscribe or af_purchase event name, so VIP lookup and
    // subscription logging follow one rule.
    val isVIP = SnTypes.snTypeChecker(sn)

    // VIP products are looked up in both VIP lists, coins in the merged coin lists
    val price = if (isVIP) {
        // When shopConfig or its product section is null, the list is empty and the lookup below
        // fails with "product not found".
        val vip = AppGlobals.shopConfig?.product?.vip ?: emptyList()
        val vipFemale = AppGlobals.shopConfig?.product?.vipFemale ?: emptyList()

        // Fails when no VIP product matches sn, including when shopConfig is null.
        (listOf(*vip.toTypedArray(), *vipFemale.toTypedArray()).firstOrNull { it.sn == sn }
            ?: return "product not found".failure()).realPrice
    } else {
        val coin = AppGlobals.shopConfig?.product?.coinInner ?: emptyList()
        val full = AppGlobals.shopConfig?.product?.coinFull ?: emptyList()

        val result = coin.toMutableList()
        // coinInner entries come first, so the lookup takes the inner price when both lists hold the
        // same sn.
        result.addAll(full.filter { f -> result.none { it.sn == f.sn } })

        (result.firstOrNull { it.sn == sn } ?: return "product not found".failure()).realPrice
    }.toString()

    Analytics.logEvent("create_order", CreateOrderEvent(price, sn, orderId, payType, source.name))

    // The cached screen is used first; otherwise the factory builds one and stores it for later
    // calls, and with neither present the pay type is rejected.
    val screen = ScreenRegistry.screens.value[payType]
        ?: ScreenRegistry.factories.value[payType]?.create()
            ?.also { ScreenRegistry.screens.value[payType] = it }
        ?: return UnsupportedPayTypeException(payType, payType, sn).failure()

    // A null checkoutUri is sent to the screen as an empty string.
    val extra = buyId.current().checkoutUri ?: ""

    val payResult = screen.pay(payType, sn, amount, orderId, sid, extra, router)

    // This event is logged after pay returns, whether the payment succeeded or failed.
    Analytics.logEvent(
        if (SnTypes.snTypeChecker(sn)) {
            "af_subscribe"
        } else {
            "af_purchase"
        },
        TaskState(amount, sn, orderId, payType)
    )

    // Any success payload is dropped; only the outcome is kept.
    return when (payResult) {
        is Result.Failure -> payResult as Result<Unit>
        is Result.Success -> Result.Success(Unit)
    }
}
