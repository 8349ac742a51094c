/*
 * Copies a Message entity into a TMessage row and upserts it through the DAO, and the function
 * returns what upsertMessage returns.
 */
package app.db.service

import app.im.domain.entity.Message
import pub.fury.im.db.table.TMessage
import java.util.Date

suspend fun MessageService.updateMessage(sourceMessage: Message) = run {
    // A negative id is stored as 0, so -1 becomes 0. A sendTime of 5 becomes Date(5000), a null
    // extra becomes an empty string, and updateTime is set to 0.
    val message = TMessage(
        primaryId = sourceMessage.id.coerceAtLeast(0L),
        messageId = sourceMessage.messageId,
        chatId = sourceMessage.chatId,
        seq = sourceMessage.seq,
        content = sourceMessage.contentData,
        type = sourceMessage.type,
        chatType = sourceMessage.chatType,
        // sendTime is held in seconds
        sendTime = Date(sourceMessage.sendTime * 1000),
        senderId = sourceMessage.getSenderId(),
        receiverId = sourceMessage.getReceiverId(),
        isRevoke = sourceMessage.isRevoke,
        isHide = sourceMessage.isHide,
        state = sourceMessage.sendState,
        ext = sourceMessage.extraAsJson() ?: "",
        updateTime = 0L
    )
    dao.upsertMessage(message)
}
