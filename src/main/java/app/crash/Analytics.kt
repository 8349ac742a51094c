package app.crash

import android.content.Context
import android.util.Log
import app.main.common.device.token.ChannelToken
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's event tracking: each event, a name with its parameters, goes to every registered
 * [Tracker] (the reporting backends). The log tracker is always registered.
 */
object Analytics {

    private val trackers = CopyOnWriteArrayList<Tracker>(listOf(LogTracker))

    /** The registered reporting backends; the host initialises them with its context. */
    fun plugins(): List<Tracker> = trackers

    /** Reports event name with the parameters block puts. */
    fun track(name: String, block: MutableMap<String, Any>.() -> Unit) {
        val params = LinkedHashMap<String, Any>()
        params.block()
        trackers.forEach { it.reportEvent(name, params) }
    }

    /** Reports event name with the parameters fill puts into the map (as [track]). */
    fun logEvent(name: String, fill: (MutableMap<String, Any>) -> Any?) {
        track(name) { fill(this) }
    }

    /** Reports event name with params (none when null). */
    fun trackEvent(name: String, params: Map<String, Any>?) {
        trackers.forEach { it.reportEvent(name, params ?: emptyMap()) }
    }

    /** Writes every event to the log under the tag "ANALYTICS". */
    private object LogTracker : Tracker {
        override fun initialize(appContext: Context) = Unit

        override fun handleToken(token: ChannelToken, deviceId: String) {
            Log.i("ANALYTICS", "channel token $token device $deviceId")
        }

        override fun reportEvent(name: String, params: Map<String, Any>) {
            Log.i("ANALYTICS", "$name $params")
        }
    }
}
