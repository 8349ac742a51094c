package app.common

import android.os.Handler
import android.os.Looper

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

/**
 * Runs block on the main thread after the work already queued there, also when called on the main
 * thread.
 */
fun postMain(block: () -> Unit) {
    mainHandler.post(block)
}
