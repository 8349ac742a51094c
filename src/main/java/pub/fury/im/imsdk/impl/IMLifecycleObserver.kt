package pub.fury.im.imsdk.impl

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import sdk.kit.im.host.ViewModelLifecycleCallback
import java.util.concurrent.ConcurrentHashMap

/**
 * Watches the process lifecycle (ProcessLifecycleOwner): tells every registered callback when the
 * app comes to the foreground or goes to the background.
 */
object IMLifecycleObserver : LifecycleEventObserver {
    /** The registered callbacks (a map used as a set). */
    @JvmField
    val callbacks: MutableMap<ViewModelLifecycleCallback, Unit> = ConcurrentHashMap()

    @Volatile
    var foreground = false
        private set

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                foreground = true
                callbacks.keys.forEach { it.onForeground() }
            }
            Lifecycle.Event.ON_STOP -> {
                foreground = false
                callbacks.keys.forEach { it.onBackground() }
            }
            else -> {}
        }
    }
}
