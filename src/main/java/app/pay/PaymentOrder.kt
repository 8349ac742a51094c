package app.pay

import app.acl.PaymentInfo
import app.acl.VipSpec

/** The VIP product chosen in a VIP dialog and the channel that pays for it. */
data class PaymentOrder(val spec: VipSpec, val payment: PaymentInfo) : PaymentState {
    override fun current(): PaymentInfo = payment

    override fun productSn(): String = spec.sn
}
