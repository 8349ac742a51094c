package sdk.kit.im.features.conversation.session.call.engine

import app.kit.im.feature.chat.call.rtc.engine.AgoraCallEngine
import app.kit.im.feature.chat.call.rtc.engine.CallEngineFactory

/**
 * Hands the call service (RtcFGService.engineFactory) the factory of the RTC engine: the app's
 * Agora engine unless another one is installed.
 */
class EngineProvider private constructor() {

    @Volatile
    private var factory: CallEngineFactory? = AgoraCallEngine.FACTORY

    fun engineFactory(): CallEngineFactory? = factory

    /** Installs another RTC engine's factory in place of the Agora one. */
    fun install(factory: CallEngineFactory) {
        this.factory = factory
    }

    companion object {
        private val instance = EngineProvider()

        @JvmStatic
        fun get(): EngineProvider = instance
    }
}
