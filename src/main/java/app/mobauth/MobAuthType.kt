package app.mobauth

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper

/** What the one-tap number auth is asked for: a login token (Auth) or a number check (Verify). */
enum class MobAuthType(val serviceType: Int) {
    Auth(PhoneNumberAuthHelper.SERVICE_TYPE_LOGIN),
    Verify(PhoneNumberAuthHelper.SERVICE_TYPE_AUTH),
}
