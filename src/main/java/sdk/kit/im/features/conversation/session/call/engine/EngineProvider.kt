package sdk.kit.im.features.conversation.session.call.engine

import app.kit.im.feature.chat.call.rtc.engine.CallEngineFactory

/**
 * Hands the call service (RtcFGService.engineFactory) the factory of the RTC engine the app
 * installed; null until an engine is installed, and then no call can enter a room.
 */
class EngineProvider private constructor() {

    @Volatile
    private var factory: CallEngineFactory? = null

    fun engineFactory(): CallEngineFactory? = factory

    /** Installs the RTC engine's factory (the RTC module does this at start-up). */
    fun install(factory: CallEngineFactory) {
        this.factory = factory
    }

    companion object {
        private val instance = EngineProvider()

        @JvmStatic
        fun get(): EngineProvider = instance
    }
}
