package app.util

import app.login.LoginManager
import app.router.RouterHolder

/**
 * Signs the user out (the settings pages' logout, through logAsync): the session is dropped and the
 * register page, which shows [action] when it is not empty, becomes the whole stack.
 */
suspend fun showLog(action: String) {
    LoginManager.logout()
    RouterHolder.getInstance().navigate("/register", mapOf("message" to action))
}
