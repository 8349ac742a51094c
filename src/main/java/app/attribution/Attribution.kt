package app.attribution

import android.content.Context
import android.util.Log
import app.api.ApiHolder
import app.chat.message.runRequest
import app.result.Result
import app.ui.home.AttributionFetcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import sdk.kit.base.attribution.AttributionHooks

/** How long the splash waits for the install attribution. */
const val ATTRIBUTION_TIMEOUT_MS = 1500L

/** The attribution source reported to the server. */
const val ATTRIBUTION_SOURCE = "huawei"

/**
 * Reads the install attribution of the app store and reports it for the session [sid] gives
 * (POST attribution/report); [callback] gets the media channel the server answers with, once, on
 * the main thread, or null when there is none or nothing came within [ATTRIBUTION_TIMEOUT_MS].
 * Then the attribution hook ([AttributionHooks.fallback]) runs with the source name.
 */
fun attributionWithTimeout(context: Context, sid: () -> String?, callback: (String?) -> Unit) {
    val appContext = context.applicationContext
    CoroutineScope(Dispatchers.Main).launch {
        val token = withTimeoutOrNull(ATTRIBUTION_TIMEOUT_MS) { reportAttribution(appContext, sid()) }
        if (token == null) {
            Log.w("ATTRIBUTION", "no attribution within $ATTRIBUTION_TIMEOUT_MS ms")
        }
        callback(token)
        if (token == null) {
            AttributionHooks.fallback?.invoke(ATTRIBUTION_SOURCE)
        }
    }
}

/** The media channel of this install, or null when the store or the server has none. */
suspend fun reportAttribution(context: Context, sid: String?): String? {
    val info = when (val result = AttributionFetcher.fetch(context, "launch")) {
        is Result.Success -> result.value
        else -> return null
    }
    if (!ApiHolder.isReady()) return null
    return runRequest {
        ApiHolder.create(AttributionApi::class.java)
            .report(sid ?: it, ATTRIBUTION_SOURCE, info.trackId, info.enterAgTime, info.installTime)
    }.valueOrNull?.channelToken
}
