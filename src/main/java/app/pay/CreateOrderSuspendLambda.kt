package app.pay

import app.payment.PaymentApi
import app.payment.QueryInfo
import app.result.Result

suspend fun createOrder(
    productSN: String,
    payCode: String,
    extension: String = "{}",
    currency: String,
    relatedId: Long? = null,
): Result<QueryInfo> {
    // A null relatedId is sent as 0. The extension defaults to an empty JSON object.
    val result = PaymentApi.api.loadApi()
        .makeOrder(
            productSN,
            product = payCode,
            extension = extension,
            currency = currency,
            relatedId = relatedId ?: 0,
            orderType = 1,
    )
    return result
}
