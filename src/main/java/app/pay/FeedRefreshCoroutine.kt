package app.pay

import app.result.Result
import app.util.reportError

/** The callback of [PaymentManager.sendCallInfo]: a call that could not be placed is reported. */
class FeedRefreshCoroutine : (Result<*>) -> Unit {
    override fun invoke(result: Result<*>) {
        if (result is Result.Failure) reportError(result.error)
    }

    companion object {
        @JvmField
        val instance = FeedRefreshCoroutine()
    }
}
