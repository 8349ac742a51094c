package app.db.service

import app.chat.message.dbMessageToEntity
import app.im.domain.entity.Message

/**
 * 根据序列号查询会话池中的消息。
 *
 * @param poolId 会话池 ID
 * @param messageSeq 消息序列号
 * @return 匹配的消息，未找到时返回 null
 */
suspend fun MessageService.findMessageBySeq(poolId: Long, messageSeq: Long): Message? {
    // Null when no row matches both poolId and messageSeq; found rows become a Message.
    val row = dao.getMessageBySeq(poolId, messageSeq) ?: return null
    return dbMessageToEntity(row)
}
