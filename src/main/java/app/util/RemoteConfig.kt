package app.util

import app.acl.AppConfig
import app.acl.AppGlobals
import app.login.UserSession
import app.result.Result

/**
 * The signed-in user's remote config: fetched with the session id and this install's device id,
 * then applied to AppGlobals.
 */
object RemoteConfig {

    suspend fun fetch(): Result<AppConfig> = AppGlobals.requestConfig(UserSession.sid, UserSession.deviceId())
}
