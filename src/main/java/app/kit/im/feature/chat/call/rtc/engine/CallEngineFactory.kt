package app.kit.im.feature.chat.call.rtc.engine

import android.content.Context

/** Makes the engine of one call, reporting to [holder] (the call service). */
fun interface CallEngineFactory {
    fun create(context: Context, holder: CallHolder): CallEngine
}
