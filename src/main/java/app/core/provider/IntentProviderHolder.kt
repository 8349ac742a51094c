package app.core.provider

import java.util.concurrent.atomic.AtomicReference

/** The host's IntentProvider (MainActivity sets AppInfoProvider) and the chat a launch asked to open. */
object IntentProviderHolder {
    lateinit var provider: IntentProvider

    private val pendingChat = AtomicReference<Long?>(null)

    /** Set by the launch (a chat notification tapped): the chat to open once the IM store is ready. */
    @JvmStatic
    fun setPendingChatId(chatId: Long?) {
        pendingChat.set(chatId)
    }

    @JvmStatic
    fun takePendingChatId(): Long? = pendingChat.getAndSet(null)
}
