package app.im.sender

import app.ComponentLocator
import app.im.domain.entity.Message
import app.im.domain.remote.request.message.FetchLatestRequest
import app.im.domain.remote.request.message.FetchNewerRequest
import app.im.domain.remote.request.message.FetchOlderRequest
import app.result.Result

/** The app's services for the IM pages. */
object AppServiceLocator {
    /** Answers the message-page requests of the chat lists. */
    val sender: MessagePageSender
        get() = MessagePageSender
}

/**
 * Answers the chat lists' page requests from the message store, which the IM sync keeps filled.
 * Pages are cut by the store's row id (the list's message id).
 */
object MessagePageSender {
    private val repo
        get() = ComponentLocator.AppComponents.messageRepo()

    suspend fun send(request: FetchLatestRequest): Result<List<Message>> =
        repo.loadMessagesByTime(request.chatId, Long.MAX_VALUE, request.count)

    /** The store's "before" query takes the row id too (rows with a smaller id, oldest first). */
    suspend fun send(request: FetchOlderRequest): Result<List<Message>> =
        repo.loadMessagesByTime(request.chatId, request.beforeId, request.count)

    /** The store's "after" query takes the row id (rows with a larger id, oldest first). */
    suspend fun send(request: FetchNewerRequest): Result<List<Message>> =
        repo.loadMessagesBefore(request.chatId, maxOf(request.afterId, 0L), request.count)
}
