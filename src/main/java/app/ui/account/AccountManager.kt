package app.ui.account

import app.login.LoginManager
import app.profile.edit.TitanProfileResp
import java.util.concurrent.CopyOnWriteArrayList
import sdk.kit.im.IMSdk
import sdk.kit.im.features.account.AccountEvent
import sdk.kit.im.host.IMCallback

/**
 * The signed-in account as the host sees it; the state is LoginManager's. The listeners hear
 * login-state changes and each profile loaded; [observers] get every change as an AccountEvent,
 * also when the IM server refuses the session; [loginHandler] starts the sign-in again.
 */
object AccountManager {

    /** The session token (sid) of the signed-in user; null or empty when signed out. */
    fun token(): String? = LoginManager.getSid()

    var loginHandler: (() -> Unit)? = null

    var accountListener: ((Boolean) -> Unit)? = null

    var profileListener: ((TitanProfileResp) -> Unit)? = null

    private val observers = CopyOnWriteArrayList<(AccountEvent) -> Unit>()

    fun observers(): MutableList<(AccountEvent) -> Unit> = observers

    init {
        LoginManager.loginStateListener = { loggedIn ->
            accountListener?.invoke(loggedIn)
            dispatch(if (loggedIn) AccountEvent.LoggedIn(LoginManager.getUid() ?: 0L) else AccountEvent.LoggedOut)
        }
        LoginManager.userInfoListener = { profile ->
            profileListener?.invoke(profile)
            dispatch(AccountEvent.ProfileChanged)
        }
        IMSdk.addCallback(object : IMCallback {
            override fun onAuthInvalidate() = dispatch(AccountEvent.AuthInvalid)
        })
    }

    private fun dispatch(event: AccountEvent) {
        observers.forEach { it(event) }
    }
}
