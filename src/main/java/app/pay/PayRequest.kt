package app.pay

import app.acl.PaymentInfo

/** A purchase of the product [sn] through the channel [payment]. */
data class PayRequest(val sn: String, val payment: PaymentInfo) : PaymentState {
    override fun current(): PaymentInfo = payment

    override fun productSn(): String = sn
}
