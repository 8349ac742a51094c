package pub.fury.im.db.table

import app.im.domain.entity.ChatType

/** One row of the chat table. updateTime is in milliseconds. */
data class TChat(
    val chatId: Long,
    val userId: Long,
    val type: ChatType,
    val lastMessageId: Long,
    val unreadCount: Int,
    val chatLock: TLockInfo?,
    val isPin: Boolean,
    val isHide: Boolean,
    val updateTime: Long,
)
