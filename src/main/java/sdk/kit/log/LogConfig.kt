package sdk.kit.log

import android.util.Log
import com.alreria.android.BuildConfig

/**
 * The lowest android.util.Log priority the SDK writes. Callers test the flag of a level before
 * building a log line, so lines below [level] cost nothing. Debug builds log everything, release
 * builds warnings and errors only.
 */
object LogConfig {

    @JvmStatic
    var level: Int = if (BuildConfig.DEBUG) Log.VERBOSE else Log.WARN

    val verbose: Boolean get() = level <= Log.VERBOSE
    val debug: Boolean get() = level <= Log.DEBUG
    val info: Boolean get() = level <= Log.INFO
    val warn: Boolean get() = level <= Log.WARN
}
