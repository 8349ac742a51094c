package chat.voip

/** The call a message list is showing as running: the chat it belongs to and its call message. */
class CallInfo(
    @JvmField val chatId: Long,
    @JvmField val messageId: Long
)
