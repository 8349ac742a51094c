/*
 * Asks the DAO for a chat's messages after sinceTime and maps each returned row to a Message.
 */
package app.db.service

import app.chat.message.dbMessageToEntity
import app.im.domain.entity.Message

suspend fun MessageService.queryLatestMessages(
    chatId: Long,
    sinceTime: Long,
    limit: Int
): List<Message> {
    return dao.getMessagesAfter(chatId, sinceTime, limit).map { it.dbMessageToEntity() }
}
