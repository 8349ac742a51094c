package app.im.domain.repo

import app.im.domain.entity.Message
import app.im.domain.entity.MessageType
import app.result.Result
import pb.Session

/** The messages of the IM store, as the chat pages, calls and the other repositories use them. */
interface MessageRepo {
    suspend fun loadMessagesBefore(chatId: Long, sinceTime: Long, limit: Int): Result<List<Message>>

    /** Stores a message being sent and tells its chat's listeners. */
    suspend fun sendMessage(message: Message): Result<Message>

    suspend fun updateMessage(message: Message): Result<Message>

    suspend fun updateMessageSendFailed(message: Message): Result<Message>

    /** The stored message with this local id, or null. */
    suspend fun fetchMessage(messageId: Long): Result<Message?>

    /** The last stored message of the chat, or null. */
    suspend fun getMessage(chatId: Long): Result<Message?>

    suspend fun revokeMessage(message: Message): Result<Message>

    suspend fun deleteMessage(message: Message): Result<Unit>

    suspend fun queryMessagesInRange(chatId: Long, messageId: Long): Result<Message?>

    suspend fun loadMessagesByTime(chatId: Long, beforeTime: Long, limit: Int): Result<List<Message>>

    /** Deletes every stored message of the chat, in the background. */
    fun deleteMessageInChat(chatId: Long)

    suspend fun loadMessagesPage(messageId: Long, sessionType: Int, count: Int): Result<List<Message>>

    suspend fun findMessagesInChatByType(chatId: Long, messageType: MessageType, limit: Int): Result<List<Message>>

    suspend fun updateCallStatus(message: Message, status: Session.Chat2CallStatus, reason: String): Result<Message>
}
