package app.pay

import android.content.Context
import android.util.Log
import app.home.coroutine.UserConfigTask
import app.login.LoginManager
import app.ui.moreaction.Analytics
import app.util.runInCoroutineScope
import app.router.Router
import app.debug.DebugFlags
import app.result.Result

/**
 * 为 [LikeController], 提供更新
 */
suspend fun buyProductRefreshProps(router: Router, context: Context, product: LikeController, reason: CallOptions, coins: Long?) = runInCoroutineScope {
    Analytics.begin(router)
    val r = runInCoroutineScope {
        buyProductCoroutine(context, product, reason, coins, router)
    }.thenSuspend {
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
            Log.d("PaymentManager", e.code.toString())
        }
        Analytics.end(router)
    }
    r
}
