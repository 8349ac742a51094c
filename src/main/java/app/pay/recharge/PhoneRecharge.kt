package app.pay.recharge

import app.acl.VipPhoneRechargeConfig
import app.util.LoginStorage

/**
 * The phone-recharge offer shown when the VIP dialog is left. The offer runs [config].countdown
 * minutes from the first time it is asked for; after a further [config].spareTime minutes a new
 * offer window starts.
 */
object PhoneRecharge {
    private const val KEY_START = "phone_recharge_offer_start"

    /** The offer from the shop config; null while none is offered. */
    var config: VipPhoneRechargeConfig? = null

    /** Seconds left in the current offer window; 0 without an offer or once it has run out. */
    fun countdown(): Int {
        val conf = config ?: return 0
        if (conf.countdown <= 0) return 0
        val store = LoginStorage.getInstance()
        val now = System.currentTimeMillis()
        var start = store.getLong(KEY_START, -1L)
        val windowMillis = (conf.countdown + maxOf(conf.spareTime, 0)) * 60_000L
        if (start == -1L || now < start || now - start >= windowMillis) {
            start = now
            store.putLong(KEY_START, start)
        }
        val left = conf.countdown * 60_000L - (now - start)
        return if (left > 0) ((left + 999) / 1000).toInt() else 0
    }
}
