package sdk.kit.im.host

import android.app.Activity
import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import android.util.Log
import app.debug.DebugFlags
import java.util.concurrent.atomic.AtomicBoolean

/** The host's side of the IM foreground service: which activity starts it and its binding. */
object IMService {
    @JvmStatic
    var hostActivity: Activity? = null

    @JvmField
    val bound = AtomicBoolean(false)

    /** Set while the service is bound. */
    @JvmStatic
    var binder: IBinder? = null
        private set

    @JvmField
    val connection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            binder = service
            if (DebugFlags.infoEnabled) Log.i("OKIM/SVC", "im service connected")
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            binder = null
            bound.set(false)
            if (DebugFlags.infoEnabled) Log.i("OKIM/SVC", "im service disconnected")
        }
    }
}
