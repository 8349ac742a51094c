package app.pay

import android.content.Context
import android.util.Log
import app.home.coroutine.UserConfigTask
import app.login.LoginManager
import app.model.UserProps
import app.ui.moreaction.Analytics
import app.util.runInCoroutineScope
import app.router.Router
import app.debug.DebugFlags
import app.error.CodeException
import app.result.Result
import kotlinx.coroutines.CoroutineScope

/**
 * 为 [PaymentState], 提供更新
 */
suspend fun buyProductRefreshProps(router: Router, context: Context, product: PaymentState, reason: ChargeReason, coins: Long?): Result<UserProps> = runInCoroutineScope {
    Analytics.begin(router)
    val r = runInCoroutineScope {
        buyProductCoroutine(context, product, reason, coins, router)
    }.flatMap {
        UserConfigTask.init(context, "buy_product")
        LoginManager.refreshUserProps()
    }
    // Analytics.end runs on both success and failure, so every begin above is paired with an end.
    if (r is Result.Success) {
        Analytics.end(router)
    }
    if (r is Result.Failure) {
        val e = r.error
        // The error code is logged only in debug builds.
        if (DebugFlags.DEBUG) {
            Log.d("PaymentManager", (e as? CodeException)?.code.toString())
        }
        Analytics.end(router)
    }
    r
}

/**
 * Buys [paymentInfo] for [purchaseType] and then refreshes the user's props; run it with
 * coroutineScope / runInCoroutineScope. Success carries the refreshed props (coin, isVip).
 */
class BuyProductRefreshCoroutine(
    private val router: Router,
    private val context: Context,
    private val paymentInfo: PaymentState,
    private val purchaseType: ChargeReason,
    private val relatedId: Long? = null,
) : suspend (CoroutineScope) -> Result<UserProps> {
    override suspend fun invoke(scope: CoroutineScope): Result<UserProps> =
        buyProductRefreshProps(router, context, paymentInfo, purchaseType, relatedId)
}

/** Buys [request] from a page of this context and refreshes the user's props. */
suspend fun Context.finishBidding(router: Router, request: PayRequest, reason: ChargeReason): Result<UserProps> =
    buyProductRefreshProps(router, this, request, reason, null)
