package app.payment

import app.result.Result
import app.router.Router

/**
 * A payment channel's checkout (WeChat/Alipay H5, the Alipay app): pays order orderId of product
 * sn; Success once the channel reports it paid.
 */
interface Screen {
    suspend fun pay(
        payType: String,
        sn: String,
        amount: String,
        orderId: String,
        sid: String,
        extra: String,
        router: Router?
    ): Result<Any?>
}

/** Makes the [Screen] of one pay type; registered in [ScreenRegistry]. */
fun interface ScreenFactory {
    fun create(): Screen
}
