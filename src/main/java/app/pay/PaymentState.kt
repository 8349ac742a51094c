package app.pay

import app.acl.PaymentInfo

/**
 * A product chosen for purchase together with the payment channel that pays for it.
 */
interface PaymentState {
    fun current(): PaymentInfo

    fun productSn(): String
}

/** What the "chargeCoins" page hands back: the product and channel the user chose (the pay works' name for it). */
typealias ChargeResult = PaymentState
