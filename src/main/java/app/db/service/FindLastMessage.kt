package app.db.service

import app.chat.message.dbMessageToEntity
import app.im.domain.entity.Message

/**
 * 获取指定会话池中的最后一条消息。
 *
 * @param poolId 会话池 ID
 * @return 最后一条消息，无消息时返回 null
 */
suspend fun MessageService.findLastMessage(poolId: Long): Message? {
    // Returns null when the DAO finds no row; otherwise the row becomes a Message.
    val row = dao.getLastMessage(poolId) ?: return null
    return dbMessageToEntity(row)
}
