package app.base.common.startup

import android.content.Context

/** The app's start-up steps (app.util.ServiceInfo is one). */
object BillingSession {
    /**
     * One start-up step, told once the app process is created: [token] is the application
     * context, [flag] whether this is the app's main process, [name] the process name. The base
     * has nothing to set up; a step overrides this, calls super and does its own setting up.
     */
    open class BillingCallEvent {
        open suspend fun onAppCreate(token: Context, flag: Boolean, name: String) {
        }
    }
}
