package app.call.session

import android.content.Context
import app.call.ui2.CallStatusHandler
import app.home.coroutine.UnhandledCallLogger
import sdk.kit.base.nav.host.NavHostActivity

/**
 * Sets up the handling of calls once the host is up (the splash page calls [init] with the host
 * activity): the call page opens through the host's router, and incoming call messages go to the
 * call status handler, then to the logger of messages nobody handled.
 */
class CallSessionManager private constructor() {

    private var initialized = false

    fun init(context: Context) {
        (context as? NavHostActivity)?.let { CallManager.routerActivity = it }
        synchronized(this) {
            if (initialized) return
            initialized = true
        }
        CallManager.listeners.add(CallStatusHandler.instance)
        CallManager.listeners.add(UnhandledCallLogger())
    }

    companion object {
        private val instance = CallSessionManager()

        @JvmStatic
        fun getInstance(): CallSessionManager = instance
    }
}
