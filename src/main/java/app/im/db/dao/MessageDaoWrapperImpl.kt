/*
 * Adapts MessageDao to MessageDaoWrapper, with nearly every method passing its arguments and
 * result straight through to the dao. The exception is upsert, which runs inside a database
 * transaction. It finds an existing row by primary id, message id or seq, inserts when none
 * matches, and otherwise updates only when a compared field differs. The database handle is used
 * only for that transaction, and every query and write goes through dao.
 */
package app.im.db.dao

import app.im.db.model.LocalMessage
import app.im.db.room.MessageDao
import app.im.domain.entity.MessageType
import app.im.domain.entity.SendStatus
import pub.fury.im.db.IMDB
import pub.fury.im.db.result.UpsertResult
import pub.fury.im.db.table.TMessage

class MessageDaoWrapperImpl(
    private val database: IMDB,
    private val dao: MessageDao,
) : MessageDaoWrapper {

    override suspend fun getLatestMessage(chatId: Long): TMessage? {
        return dao.getLatestMessage(chatId)
    }

    /**
     * Ordering and paging for the older, newer and offset page queries are decided by the dao, and
     * this wrapper adds no checks on limit or offset.
     */
    override suspend fun getOlderMessages(chatId: Long, beforeId: Long, limit: Int): List<TMessage> {
        return dao.getOlderMessages(chatId, beforeId, limit)
    }

    override suspend fun updateChatSendState(chatId: Long, sendState: SendStatus): Int {
        return dao.updateChatSendState(
            chatId,
            sendState,
        )
    }

    override suspend fun getMessageByPrimaryId(primaryId: Long): TMessage? {
        return dao.getMessageByPrimaryId(primaryId)
    }

    override suspend fun getNewerMessages(chatId: Long, afterId: Long, limit: Int): List<TMessage> {
        return dao.getNewerMessages(chatId, afterId, limit)
    }

    override suspend fun deleteChatMessages(chatId: Long): Int {
        return dao.deleteChatMessages(chatId)
    }

    override suspend fun getMessagesPage(chatId: Long, offset: Int, limit: Int): List<TMessage> {
        return dao.getMessagesPage(chatId, offset, limit)
    }

    /**
     * Returns Inserted with the id from dao.insert, or Updated or Unchanged carrying the matched
     * row's primary id; the lookup and the write share one transaction so they act as a unit.
     */
    override suspend fun upsert(message: TMessage): UpsertResult {
        return database.withTransaction {
            // Look up an existing row by primary id, then by message id (falling back to seq), else by seq.
            val existing = when {
                message.primaryId > 0 -> dao.getMessageByPrimaryId(message.primaryId)
                // Example: messageId 42 and seq 7, with no row for id 42 in this chat, falls back
                // to the row with seq 7 in the same chat.
                message.messageId > 0 -> {
                    dao.getMessageById(message.chatId, message.messageId)
                        ?: if (message.seq > 0) dao.getMessageBySeq(message.chatId, message.seq) else null
                }
                else -> {
                    // This is reached when both ids are non-positive, and seq is queried only
                    // when it is positive; otherwise the message is inserted as new.
                    if (message.seq > 0) dao.getMessageBySeq(message.chatId, message.seq) else null
                }
            }

            if (existing == null) {
                val primaryId = dao.insert(message)
                UpsertResult.Inserted(primaryId)
            } else {
                // Copies the matched row's primary id onto the caller's message, so dao.update
                // targets that row even when the match came from message id or seq.
                message.primaryId = existing.primaryId
                // rawContent is compared element by element with contentEquals. Fields outside
                // this list, such as seq, never count as changes, so a difference only there
                // returns Unchanged and nothing is written.
                val isContentChanged = !message.rawContent.contentEquals(existing.rawContent)
                        || message.isRevoke != existing.isRevoke
                        || message.state != existing.state
                        || message.isDelete != existing.isDelete
                        || message.messageId != existing.messageId
                        || (message.flag1 != existing.flag1)
                        || (message.flag2 != existing.flag2)
                        || (message.flag3 != existing.flag3)
                        || (message.flag4 != existing.flag4)
                        || (message.flag5 != existing.flag5)
                        || (message.value1 != existing.value1)
                        || (message.value2 != existing.value2)
                        || (message.value3 != existing.value3)
                        || (message.value4 != existing.value4)
                        || (message.value5 != existing.value5)
                        || message.extraInfo != existing.extraInfo

                if (isContentChanged) {
                    // The full message is passed to update, so unlisted fields also reach the dao
                    // whenever a listed one differs.
                    dao.update(message)
                    UpsertResult.Updated(existing.primaryId)
                } else {
                    UpsertResult.Unchanged(existing.primaryId)
                }
            }
        }
    }

    override suspend fun clearUnread(chatId: Long): Int {
        return dao.clearUnread(chatId)
    }

    override suspend fun getMessagesByType(
        chatId: Long,
        type: MessageType?,
        limit: Int,
    ): List<TMessage> {
        return dao.getMessagesByType(chatId, type, limit)
    }

    override suspend fun updateMessageSendState(
        chatId: Long,
        messageId: Long,
        sendState: SendStatus
    ): Int {
        return dao.updateMessageSendState(
            chatId,
            messageId,
            sendState,
        )
    }

    /**
     * Unlike deleteChatMessages, the dao's result is discarded here and nothing is returned.
     */
    override suspend fun deleteMessage(chatId: Long, messageId: Long) {
        dao.deleteMessage(
            chatId,
            messageId,
        )
    }

    override suspend fun getMessageBySeq(chatId: Long, seq: Long): TMessage? {
        return dao.getMessageBySeq(chatId, seq)
    }

    override suspend fun getMessageById(chatId: Long, messageId: Long): TMessage? {
        return dao.getMessageById(chatId, messageId)
    }

    /**
     * Returns a LocalMessage from the dao rather than a TMessage.
     */
    override suspend fun getMessageStatus(
        chatId: Long,
        messageId: Long,
    ): LocalMessage? {
        return dao.getMessageStatus(
            chatId,
            messageId,
        )
    }
}
