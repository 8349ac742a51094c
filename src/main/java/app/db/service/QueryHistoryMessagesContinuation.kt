/*
 * Asks the DAO for a chat's messages before beforeTime and maps each row to a Message.
 */
package app.db.service

import app.chat.message.dbMessageToEntity
import app.im.domain.entity.Message

suspend fun MessageService.queryHistoryMessages(
    chatId: Long,
    beforeTime: Long,
    limit: Int
): List<Message> {
    return dao.getMessagesBefore(chatId, beforeTime, limit).map { it.dbMessageToEntity() }
}
