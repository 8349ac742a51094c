package app.pay

/**
 * Why a purchase is made; its name travels in the "reason" argument of the charge dialogs and as
 * the order's scene.
 */
enum class ChargeReason {
    DEFAULT,
    COIN,
    VIP,
    GIFT,
    FRIENDS,
    GET_PHONE_CHARGE,
}

/** The same reasons under the name the friend and web purchase callers use. */
typealias CallOptions = ChargeReason
