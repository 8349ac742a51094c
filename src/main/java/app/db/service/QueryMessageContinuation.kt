/*
 * Fetches a page of rows by messageId, sessionType and count, and maps each one to a Message.
 */
package app.db.service

import app.chat.message.dbMessageToEntity
import app.im.domain.entity.Message

suspend fun MessageService.queryMessage(
    messageId: Long,
    sessionType: Int,
    count: Int,
): List<Message> {
    val messagesPage = dao.getMessagesPage(messageId, sessionType, count)
    return messagesPage.map {
        it.dbMessageToEntity()
    }
}
