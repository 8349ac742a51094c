package lib.common.auth.phone

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper

/** Holds the number auth SDK once MobAuthHelper.init has set it up. */
object PhoneAuthHolder {
    @JvmStatic
    var helperOrNull: PhoneNumberAuthHelper? = null
        private set

    /** The set-up SDK; throws when MobAuthHelper.init has not run. */
    @JvmStatic
    var authHelper: PhoneNumberAuthHelper
        get() = helperOrNull ?: throw IllegalStateException("number auth is not initialised")
        set(value) {
            helperOrNull = value
        }
}
