package app.util

import app.home.coroutine.ChatConfig
import app.pay.PaymentManager
import app.result.Result
import app.router.Router
import com.alreria.android.R
import com.blankj.utilcode.util.Utils

/**
 * Greets [userId] from the page on top of [router]: PaymentManager's say-hi with the default
 * source, its pay flow included. With [showResult] the outcome is shown: a toast on success, the
 * error otherwise.
 */
suspend fun sayHiToUser(router: Router, userId: Long, showResult: Boolean): Result<Any?> {
    val context = router.current?.context ?: Utils.getApp()
    val result = PaymentManager.sayHi(context, router, userId, ChatConfig.defaultSource)
    if (showResult) {
        if (result is Result.Failure) result.error.showError()
        if (result is Result.Success<*>) context.showToast(R.string.sayhi_success_tip)
    }
    return result
}
