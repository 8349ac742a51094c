package app.pay

/**
 * Where a charge dialog is opened from; its name travels in the "style" argument of the charge
 * dialogs. Each scene buys for its default [ChargeReason].
 */
enum class PayScene(private val reason: ChargeReason) {
    FRIENDS(ChargeReason.FRIENDS),
    RECHARGE(ChargeReason.COIN),
    CONTACT(ChargeReason.COIN),
    CALL(ChargeReason.COIN),
    VIDEO(ChargeReason.COIN),
    SAYHI(ChargeReason.COIN),
    GIFT(ChargeReason.GIFT),
    CHAT(ChargeReason.VIP),
    EX_LOC(ChargeReason.VIP),
    WHO_SEE_ME(ChargeReason.VIP),
    VIP(ChargeReason.VIP),
    VIP_FAB(ChargeReason.VIP),
    WHO_LIKE_ME(ChargeReason.VIP),
    EX_WX(ChargeReason.VIP),
    PARTY_FULL(ChargeReason.VIP),
    WEB(ChargeReason.COIN),
    GET_PHONE_CHARGE(ChargeReason.GET_PHONE_CHARGE);

    fun toChargeReason(): ChargeReason = reason
}

/** The same scenes under the name most callers outside app.pay use. */
typealias CallType = PayScene
