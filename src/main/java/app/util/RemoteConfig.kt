package app.util

import app.acl.AppConfig
import app.acl.AppGlobals
import app.login.UserSession
import app.result.Result
import com.tencent.mmkv.MMKV

/**
 * The signed-in user's remote config: fetched with the session id and this install's device id,
 * then applied to AppGlobals.
 */
object RemoteConfig {

    /** The device id kept in the login store, made once per install. */
    @JvmStatic
    fun deviceId(store: MMKV = LoginStorage.getLoginStore()): String {
        store.getString("device_id", null)?.let { return it }
        val id = java.util.UUID.randomUUID().toString()
        store.putString("device_id", id)
        return id
    }

    suspend fun fetch(): Result<AppConfig> = AppGlobals.requestConfig(UserSession.sid, deviceId())
}
