package app.pay

import app.chat.message.runRequest
import app.payment.OrderInfo
import app.payment.PaymentApi
import app.result.Result

suspend fun createOrder(
    productSN: String,
    payCode: String,
    scene: String,
    relatedId: Long? = null,
): Result<OrderInfo> {
    // A null relatedId is sent as 0. One item of the product is ordered.
    return runRequest { sid ->
        PaymentApi.default()
            .makeOrder(
                sid,
                product_sn = productSN,
                payment_method = payCode,
                scene = scene,
                relative_uid = relatedId ?: 0,
                product_num = 1,
            )
    }
}
