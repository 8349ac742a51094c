/*
 * Reads, updates and deletes stored chat messages through a DAO that is created only in onCreate,
 * turning rows into domain messages whose sender and receiver come from the user service. Every
 * public method returns a Result, wrapping DAO calls in dbActionAsync or, in findMessageById, in
 * its own try/catch. Batch updates gather per-message failures into one error. Send-state updates
 * reload the message after writing, and deletes read it before removing, so callers get its stored
 * form.
 */
package app.db.service

import android.util.Log
import app.error.DbException
import app.chat.message.DbOperationException
import app.chat.message.PartialUpdateException
import app.chat.message.RecordNotFoundException
import app.im.db.dao.MessageDao
import app.chat.message.dbActionAsync
import app.chat.message.dbMessageToEntity
import app.chat.message.dumpMessage
import app.chat.message.failure
import app.im.db.dao.MessageDaoImpl
import app.im.db.model.LocalMessage
import pub.fury.im.db.result.UpsertResult
import app.im.domain.entity.Message
import app.im.domain.entity.SendStatus
import app.debug.DebugFlags
import app.result.Result
import pub.fury.im.db.IMDB
import pub.fury.im.db.table.TMessage

private const val TAG = "OKIM/MS"

/**
 * 消息相关服务.
 */
class MessageService(userService: UserService) : ImDbService() {
    /**
     * Set only in onCreate. Reading it earlier throws UninitializedPropertyAccessException, so
     * every query method needs onCreate to have run first.
     */
    internal lateinit var dao: MessageDao

    /** The user store whose profiles the messages read here carry. */
    private val userService = userService

    /**
     * The domain message of a stored row, its sender and receiver the stored profiles (a user not
     * stored keeps only the id). Being members, these two go before the imported row mappings in
     * this class and in its query extensions, so every message read from the store is filled.
     */
    suspend fun dbMessageToEntity(row: TMessage): Message = row.dbMessageToEntity()

    /**
     * Needed because the member taking a TMessage and this extension on TMessage would otherwise
     * compile to the same JVM method signature.
     */
    @JvmName("dbMessageToEntityExt")
    suspend fun TMessage.dbMessageToEntity(): Message = app.chat.message.dbMessageToEntity(this).also {
        // Two user lookups per row, so reading N messages makes 2N getUser calls.
        it.sender = userService.getUser(senderId)
        it.receiver = userService.getUser(receiverId)
    }

    override fun onCreate(imdb: IMDB) {
        super.onCreate(imdb)
        dao = MessageDaoImpl(imdb)
    }

    suspend fun findMessage(primaryId: Long): Result<Message?> {
        return dbActionAsync {
            dao.getMessageById(primaryId)
                ?.let { dbMessageToEntity(it) }
        }
    }

    /**
     * Searches by primary id within the receiver's chat. A missing row yields Success(null), and
     * any exception is wrapped as DbOperationException.
     */
    suspend fun findMessageById(primaryId: Long, receiverId: Long): Result<Message?> {
        return try {
            val m = dao.findMessageInChat(primaryId, receiverId)
            Result.Success(m?.let { dbMessageToEntity(it) })
        } catch (ex: Exception) {
            failure(DbOperationException(ex))
        }
    }

    /**
     * Updates messages one at a time in list order, and a failing message doesn't stop the rest.
     * Successes stay written even when the whole call reports failure. Empty input yields Success
     * with an empty map. Equal messages share one map key, so the later result replaces the
     * earlier one.
     */
    suspend fun updateMessages(messages: List<Message>): Result<LinkedHashMap<Message, UpsertResult>> {
        val failedMap = LinkedHashMap<Message, Throwable>()
        val resultMap = LinkedHashMap<Message, UpsertResult>()
        messages.forEach {
            val result = dbActionAsync { updateMessage(it) }
            if (result is Result.Success) {
                // The key is the message returned by withReceiverId with the upsert's id, not the
                // input message itself.
                resultMap[it.withReceiverId(result.value.id)] = result.value
            }
            if (result is Result.Failure) {
                failedMap[it] = result.error
            }
        }
        // One failure discards all collected successes, and the caller gets only the failed
        // messages with their errors. For example, 3 inputs with 1 failing return a
        // PartialUpdateException holding that 1 entry.
        return if (failedMap.isNotEmpty()) {
            failure(PartialUpdateException(failedMap))
        } else {
            Result.Success(resultMap)
        }
    }

    /**
     * 删除消息
     * @param primaryId 消息的主键
     */
    suspend fun deleteMessage(primaryId: Long): Result<Message?> {
        // Read before deleting so the removed message can still be returned. A failed or empty
        // read doesn't stop the delete, and that read result is what a successful delete returns.
        val found = findMessage(primaryId)
        val deleted = dbActionAsync {
            dao.deleteById(primaryId)
        }
        return when (deleted) {
            is Result.Failure -> deleted
            is Result.Success -> found
            else -> throw RuntimeException("unknown Result type $deleted")
        }
    }

    suspend fun findLocalStatusById(primaryId: Long, receiverId: Long): Result<LocalMessage> {
        val found = dbActionAsync {
            dao.findLocalMessage(primaryId, receiverId)
        }
        return when (found) {
            is Result.Failure -> found
            is Result.Success -> {
                val local = found.value
                // A missing row becomes a RecordNotFoundException failure rather than
                // Success(null), unlike findMessage.
                if (local == null) {
                    failure(RecordNotFoundException("message not find. $primaryId:$receiverId"))
                } else {
                    Result.Success(local)
                }
            }
            else -> throw RuntimeException("unknown Result type $found")
        }
    }

    /**
     * Marks a message FAILED and returns it as re-read from the store. Its positive primary id, or
     * else its chat id plus seq, picks the row both for the update and for the reload.
     */
    suspend fun updateSendStateFailed(message: Message): Result<Message> {
        return dbActionAsync {
            // A message without a primary id yet is addressed by chat and sequence.
            if (message.id <= 0L) {
                if (DebugFlags.verbose) {
                    Log.v(TAG, "update message ${dumpMessage(message)} status TO FAILED by seq")
                }
                dao.updateSendStatusBySeq(message.chatId, message.seq, SendStatus.FAILED)
            } else {
                if (DebugFlags.verbose) {
                    Log.v(TAG, "update message ${dumpMessage(message)} status TO FAILED by primaryId")
                }
                dao.updateSendStatus(message.id, SendStatus.FAILED)
            }
        }.andThen { rowCount: Int ->
            if (rowCount <= 0) {
                // Zero changed rows means nothing matched the chosen key. That is reported as a
                // failure before any reload is tried.
                return@andThen failure(
                    DbException("update message send status failed. changed row count $rowCount. $message")
                )
            }
            if (DebugFlags.verbose) {
                Log.v(TAG, "update send state to failed affect row count $rowCount")
            }
            val primaryId = message.id
            // Reload the updated message by the same key that was used for the update.
            val found = if (primaryId <= 0L) {
                // Unlike findMessage, this value is wrapped in Success here rather than returned
                // as a Result.
                Result.Success(findMessageBySeq(message.chatId, message.seq))
            } else {
                findMessage(primaryId)
            }
            when (found) {
                is Result.Failure -> found
                is Result.Success -> {
                    val updated = found.value
                    // The status change stays written even though this branch reports failure
                    // because the message could not be read back.
                    if (updated == null) {
                        failure(DbException("update message send status failed. $message"))
                    } else {
                        Result.Success(updated)
                    }
                }
                else -> throw RuntimeException("unknown Result type $found")
            }
        }
    }
}
