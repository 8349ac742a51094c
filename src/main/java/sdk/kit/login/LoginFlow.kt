package sdk.kit.login

import app.login.LoginManager
import sdk.kit.base.nav.host.NavHostActivity

/**
 * Sends the user through sign-in again: the stale session is dropped and the register page
 * becomes the whole stack.
 */
object LoginFlow {

    fun login(host: NavHostActivity) {
        LoginManager.logout()
        host.navigator().navigate("/register")
    }
}
