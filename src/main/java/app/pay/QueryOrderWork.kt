package app.pay

import app.payment.PaymentApi

class QueryOrderWork(
    private val orderId: String,
    private val sid: String
) {
    /**
     * Loads the API on every call and returns what queryOrder returns for the order orderId of the
     * session sid.
     */
    suspend operator fun invoke() = PaymentApi.default().queryOrder(sid, orderId)
}
