package app.im.db.model

import pub.fury.im.db.table.TChat
import pub.fury.im.db.table.TMessage

/**
 * The local state of a stored chat: unread count, last message and update time, with the newest
 * messages when a preview asked for them (oldest first).
 */
data class ChatSummary(
    val chatId: Long,
    val userId: Long,
    val unreadCount: Int,
    val lastMessageId: Long,
    val updateTime: Long,
    val recentMessages: List<TMessage> = emptyList(),
) {
    companion object {
        @JvmStatic
        fun of(chat: TChat, recentMessages: List<TMessage> = emptyList()) =
            ChatSummary(chat.chatId, chat.userId, chat.unreadCount, chat.lastMessageId, chat.updateTime, recentMessages)
    }
}
