/*
 * Runs after the base app-creation callback and installs an HTTP response cache in the "http"
 * folder under the app cache directory. A failure to install is only logged, and only when debug
 * logging is enabled.
 */
package app.util

import android.net.http.HttpResponseCache
import android.util.Log
import app.base.common.startup.BillingSession
import android.content.Context
import app.debug.DebugFlags
import java.io.File

class ServiceInfo : BillingSession.BillingCallEvent() {
    override suspend fun onAppCreate(token: Context, flag: Boolean, name: String) {
        super.onAppCreate(token, flag, name)
        val cacheDir = File(token.cacheDir, "http")
        try {
            // 1024 * 1024 * 128 gives a 134,217,728-byte cache limit.
            HttpResponseCache.install(cacheDir, 1024 * 1024 * 128)
        } catch (e: Exception) {
            if (DebugFlags.debugEnabled) Log.d("INIT", "svga cache init failed $e")
        }
    }
}
