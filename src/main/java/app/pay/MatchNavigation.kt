package app.pay

import app.acl.CoinSpec
import app.acl.PaymentInfo

/** The coin product chosen in a charge dialog and the channel that pays for it. */
data class MatchNavigation(val coin: CoinSpec, val payment: PaymentInfo) : PaymentState {
    override fun current(): PaymentInfo = payment

    override fun productSn(): String = coin.sn
}
