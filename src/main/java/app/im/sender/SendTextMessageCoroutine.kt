/*
 * Wraps a text string in chat text content, sends it through the chat and passes the result to an
 * optional callback. SendTextMessageCoroutine lets the same send be launched as a function of a
 * coroutine scope, and it ignores that scope argument.
 */
package app.im.sender

import app.im.domain.entity.Chat
import app.im.chat.message.sendContent
import app.chat.repo.ContentBuilder
import app.result.Result
import pb.Session
import kotlinx.coroutines.CoroutineScope

suspend fun sendTextMessage(
    text: String,
    conversation: Chat,
    callback: ((Result<*>) -> Unit)?
) {
    val content = ContentBuilder.INSTANCE.buildChatContent {
        Session.Chat2CT_Text.newBuilder().run {
            setText(text)
            build()
        }
    }
    val result = conversation.sendContent(content)
    callback?.invoke(result)
}

/** The send as a job to launch in a scope (launchInScope), as ChatFragment starts it. */
class SendTextMessageCoroutine(
    private val text: String,
    private val conversation: Chat,
    private val callback: ((Result<*>) -> Unit)?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = sendTextMessage(text, conversation, callback)
}
