package app.util

import android.util.Log
import app.debug.DebugFlags

/** Logs message() under the receiver's class name, only when debug logging is on. */
inline fun Any.debugLog(message: () -> String) {
    if (DebugFlags.enabled) Log.d(logTag, message())
}
