/*
 * Declares the message-store calls the services use: the room MessageDao's queries with a single
 * upsert in place of insert and update. deleteMessage here returns nothing, where the room query
 * returns a count.
 */
package app.im.db.dao

import app.im.db.model.LocalMessage
import app.im.domain.entity.MessageType
import app.im.domain.entity.SendStatus
import pub.fury.im.db.result.UpsertResult
import pub.fury.im.db.table.TMessage

/** The message store as the services use it: the table's queries plus upsert. */
interface MessageDaoWrapper {
    suspend fun getLatestMessage(chatId: Long): TMessage?
    suspend fun getOlderMessages(chatId: Long, beforeId: Long, limit: Int): List<TMessage>
    suspend fun updateChatSendState(chatId: Long, sendState: SendStatus): Int
    suspend fun getMessageByPrimaryId(primaryId: Long): TMessage?
    suspend fun getNewerMessages(chatId: Long, afterId: Long, limit: Int): List<TMessage>
    suspend fun deleteChatMessages(chatId: Long): Int
    suspend fun getMessagesPage(chatId: Long, offset: Int, limit: Int): List<TMessage>
    /**
     * One call for both a new and an existing row; the UpsertResult tells which happened.
     */
    suspend fun upsert(message: TMessage): UpsertResult
    suspend fun clearUnread(chatId: Long): Int
    /**
     * A null type means messages of any type, as in the room query.
     */
    suspend fun getMessagesByType(chatId: Long, type: MessageType?, limit: Int): List<TMessage>
    suspend fun updateMessageSendState(chatId: Long, messageId: Long, sendState: SendStatus): Int
    /**
     * Returns Unit, so callers learn nothing about how many rows were deleted.
     */
    suspend fun deleteMessage(chatId: Long, messageId: Long)
    suspend fun getMessageBySeq(chatId: Long, seq: Long): TMessage?
    suspend fun getMessageById(chatId: Long, messageId: Long): TMessage?
    suspend fun getMessageStatus(chatId: Long, messageId: Long): LocalMessage?
}
