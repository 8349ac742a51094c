package pub.fury.im.db.table

import app.db.model.ChatBasicInfo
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
) {
    companion object {
        /** The row after storing info over current (the stored row, if any): it keeps current's last message. */
        @JvmStatic
        fun fromUpsert(info: ChatBasicInfo, current: TChat?): TChat = info.toTChat(current?.lastMessageId ?: 0L)
    }
}
