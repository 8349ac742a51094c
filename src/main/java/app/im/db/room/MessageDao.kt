package app.im.db.room

import app.im.db.model.LocalMessage
import app.im.domain.entity.MessageType
import app.im.domain.entity.SendStatus
import pub.fury.im.db.table.TMessage

/** The queries of the message table (IMDB implements it); MessageDaoWrapperImpl builds on them. */
interface MessageDao {
    suspend fun getLatestMessage(chatId: Long): TMessage?

    /** Up to limit messages before the row beforeId, oldest first. */
    suspend fun getOlderMessages(chatId: Long, beforeId: Long, limit: Int): List<TMessage>

    /** Up to limit messages after the row afterId, oldest first. */
    suspend fun getNewerMessages(chatId: Long, afterId: Long, limit: Int): List<TMessage>

    suspend fun updateChatSendState(chatId: Long, sendState: SendStatus): Int

    suspend fun getMessageByPrimaryId(primaryId: Long): TMessage?

    suspend fun deleteChatMessages(chatId: Long): Int

    suspend fun getMessagesPage(chatId: Long, offset: Int, limit: Int): List<TMessage>

    suspend fun getMessageById(chatId: Long, messageId: Long): TMessage?

    suspend fun getMessageBySeq(chatId: Long, seq: Long): TMessage?

    /** Inserts the row and returns its primary id. */
    suspend fun insert(message: TMessage): Long

    suspend fun update(message: TMessage): Int

    /** Marks every message of the chat read; returns how many were unread. */
    suspend fun clearUnread(chatId: Long): Int

    /** Messages of the type (any type when null), the newest limit, oldest first. */
    suspend fun getMessagesByType(chatId: Long, type: MessageType?, limit: Int): List<TMessage>

    suspend fun updateMessageSendState(chatId: Long, messageId: Long, sendState: SendStatus): Int

    suspend fun deleteMessage(chatId: Long, messageId: Long): Int

    suspend fun getMessageStatus(chatId: Long, messageId: Long): LocalMessage?
}
