package app.home.coroutine

import android.content.Context
import android.util.Log
import app.acl.AppConfig
import app.debug.DebugFlags
import app.result.Result
import app.util.RemoteConfig

/**
 * Reloads the signed-in user's config (shop, extra info, permissions, ACL) into AppGlobals on an
 * occasion of the account ([scene]: "login", "profile_update_notice", "buy_product").
 */
object UserConfigTask {

    suspend fun load(context: Context, scene: String): Result<AppConfig> {
        if (DebugFlags.debug) {
            Log.d("CONFIG", "reload user config on $scene")
        }
        return RemoteConfig.fetch()
    }

    suspend fun init(context: Context, scene: String): Result<AppConfig> = load(context, scene)
}
