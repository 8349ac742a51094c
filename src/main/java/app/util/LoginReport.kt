/*
 * Sends a login analytics event tagged with the login method's name.
 */
package app.util

import app.crash.Analytics
import app.crash.LoginType
import kotlinx.coroutines.coroutineScope

object LoginReport {
    suspend fun reportLogin(loginMethod: LoginType) {
        coroutineScope {
            Analytics.track("login") {
                put("login_method", loginMethod.name)
            }
        }
    }
}
