package app.core.provider

import app.login.UserSession
import java.util.concurrent.atomic.AtomicReference

/** The host's IntentProvider (by default the signed-in session) and the chat a launch asked to open. */
object IntentProviderHolder {
    @JvmField
    var provider: IntentProvider = object : IntentProvider {
        override fun getUid(): Long? = UserSession.currentUid()
    }

    private val pendingChat = AtomicReference<Long?>(null)

    /** Set by the launch (a chat notification tapped): the chat to open once the IM store is ready. */
    @JvmStatic
    fun setPendingChatId(chatId: Long?) {
        pendingChat.set(chatId)
    }

    @JvmStatic
    fun takePendingChatId(): Long? = pendingChat.getAndSet(null)
}
