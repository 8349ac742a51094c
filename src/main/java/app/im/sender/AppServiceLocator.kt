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
 * Pages are cut by send time around the anchor message and then by id.
 */
object MessagePageSender {
    private val repo
        get() = ComponentLocator.AppComponents.messageRepo()

    suspend fun send(request: FetchLatestRequest): Result<List<Message>> =
        repo.loadMessagesByTime(request.chatId, Long.MAX_VALUE, request.count)

    suspend fun send(request: FetchOlderRequest): Result<List<Message>> {
        val anchor = when (val found = repo.queryMessagesInRange(request.chatId, request.beforeId)) {
            is Result.Failure -> return found
            is Result.Success -> found.value
        }
        val beforeTime = anchor?.sendTime ?: Long.MAX_VALUE
        return when (val page = repo.loadMessagesByTime(request.chatId, beforeTime, request.count + 1)) {
            is Result.Failure -> page
            is Result.Success -> Result.Success(page.value.filter { it.id < request.beforeId }.take(request.count))
        }
    }

    /** The store's "after" query takes the row id (rows with a larger id, oldest first). */
    suspend fun send(request: FetchNewerRequest): Result<List<Message>> =
        repo.loadMessagesBefore(request.chatId, maxOf(request.afterId, 0L), request.count)
}
