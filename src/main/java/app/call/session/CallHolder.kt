package app.call.session

import app.im.domain.entity.Message

/** The call in progress: its message, from when the call service takes it until its room is left. */
class CallHolder private constructor() {

    fun isInCall(): Boolean = currentMessage != null

    companion object {
        @JvmField
        val instance = CallHolder()

        @Volatile
        @JvmStatic
        var currentMessage: Message? = null

        /** A call is in progress. */
        @JvmStatic
        val isRunning: Boolean
            get() = currentMessage != null
    }
}
