/*
 * Passes the chat id, type and limit to the DAO and converts each returned row into a Message.
 */
package app.db.service

import app.chat.message.dbMessageToEntity
import app.im.domain.entity.Message
import app.im.domain.entity.MessageType

suspend fun MessageService.findMessagesInChatByType(
    chatId: Long,
    messageType: MessageType,
    limit: Int,
): List<Message> = dao.getMessagesByType(chatId, messageType, limit).map {
    it.dbMessageToEntity()
}
