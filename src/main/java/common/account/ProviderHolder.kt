package common.account

import app.login.UserSession

/**
 * The host's AccountProvider; by default the signed-in session (UserSession). VIP status is not part
 * of the session: the host sets a provider that knows it once the profile is loaded.
 */
object ProviderHolder {
    @JvmField
    var provider: AccountProvider = object : AccountProvider {
        override fun getUserId(): Long? = UserSession.currentUid()
        override fun isFemale(): Boolean = UserSession.isFemale
        override fun isMale(): Boolean = UserSession.sex == 1
        override fun isVip(): Boolean = false
    }
}
