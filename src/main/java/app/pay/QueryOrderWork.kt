package app.pay

import app.payment.PaymentApi

class QueryOrderWork(
    private val orderId: String,
    private val orderType: String
) {
    /**
     * Loads the API on every call and returns what queryOrder returns, with orderId and orderType
     * passed unchanged.
     */
    suspend operator fun invoke() = PaymentApi.api.loadApi().queryOrder(orderId, orderType)
}
