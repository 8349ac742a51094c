package app.db.model

import app.im.domain.entity.ChatType
import app.im.domain.entity.LockType
import pb.Session
import pub.fury.im.db.table.TChat
import pub.fury.im.db.table.TLockInfo

/**
 * What the IM server says about a chat (Session.Chat2) as the chat table stores it: the partner,
 * unread count, pin and hide flags, update time (ms) and lock. The last message is stored with
 * the messages and is not part of it.
 */
data class ChatBasicInfo(
    val chatId: Long,
    val userId: Long,
    val type: ChatType,
    val unreadCount: Int,
    val isPin: Boolean,
    val isHide: Boolean,
    val updateTime: Long,
    val lockInfo: TLockInfo?,
) {
    /** The chat row of this info; lastMessageId is the row's current one (0 for a new chat). */
    fun toTChat(lastMessageId: Long): TChat =
        TChat(chatId, userId, type, lastMessageId, unreadCount, lockInfo, isPin, isHide, updateTime)

    companion object {
        @JvmStatic
        fun from(chat: Session.Chat2): ChatBasicInfo = ChatBasicInfo(
            chatId = chat.chatId,
            userId = chat.user.userId,
            type = ChatType.values().firstOrNull { it.code == chat.type } ?: ChatType.Unknown,
            unreadCount = chat.unreadCount,
            isPin = chat.isPin,
            isHide = chat.isHide,
            updateTime = chat.updateTime,
            lockInfo = if (chat.hasLockInfo()) {
                TLockInfo(
                    chat.lockInfo.lock,
                    LockType.values().firstOrNull { it.code == chat.lockInfo.typeValue } ?: LockType.Unknown,
                    chat.lockInfo.msg,
                )
            } else null,
        )
    }
}
