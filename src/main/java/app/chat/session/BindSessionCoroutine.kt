package app.chat.session

import app.ComponentLocator
import app.im.domain.entity.Chat
import app.result.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The job ChatFragment launches when it binds its chat: the server is told that the user entered
 * the chat (Chat2EnterRequest), so the chat's pushes come to this client; onEntered, when given,
 * gets the outcome. completion is unused (launch supplies its own).
 */
class BindSessionCoroutine(
    private val chat: Chat,
    private val onEntered: ((Result<Unit>) -> Unit)?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? =
        suspend { bind() }.startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)

    private suspend fun bind() {
        val result = ComponentLocator.AppComponents.chatRepo().enterChat(chat.chatId)
        onEntered?.invoke(result)
    }
}
