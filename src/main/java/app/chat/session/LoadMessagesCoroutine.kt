package app.chat.session

import app.ComponentLocator
import app.im.domain.entity.Chat
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The job ChatFragment launches once its view model holds the chat: the chat's latest messages
 * (up to a page) are read from the IM database and put, oldest first, into the chat's message live
 * data, which the view model and the message list observe. completion is unused (launch supplies
 * its own).
 */
class LoadMessagesCoroutine(private val chat: Chat, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? =
        suspend { load() }.startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)

    private suspend fun load() {
        val repo = ComponentLocator.AppComponents.callDataSource()
        // Long.MAX_VALUE as the bound takes the newest messages, whatever unit sendTime is in.
        val messages = repo.loadMessagesByTime(chat.chatId, Long.MAX_VALUE, PAGE_SIZE).getOrNull() ?: return
        repo.getChatMessageLiveData(chat.chatId).postValue(messages.sortedBy { it.sendTime })
    }

    private companion object {
        const val PAGE_SIZE = 50
    }
}
