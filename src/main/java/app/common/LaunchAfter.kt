package app.common

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Starts block on the main thread once the work already queued there is done (and delayMillis
 * more), in the process's scope: it outlives the page or WebView that asked for it.
 */
fun launchAfter(delayMillis: Long = 0L, block: suspend CoroutineScope.() -> Unit): Job =
    ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.Main) {
        if (delayMillis > 0) {
            delay(delayMillis)
        }
        block()
    }
