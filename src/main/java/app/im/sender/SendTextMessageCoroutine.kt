package app.im.sender

import app.im.domain.entity.Chat
import app.im.chat.message.sendContent
import app.chat.repo.ContentBuilder
import app.result.Result
import pb.Session

suspend fun sendTextMessage(
    text: String,
    conversation: Chat,
    callback: ((Result<*>) -> Unit)?
) {
    val content = ContentBuilder.INSTANCE.buildChatContent {
        Session.Chat2CT_Text.newBuilder().run {
            // Text is sent as given, with no trimming or empty check here.
            setText(text)
            build()
        }
    }
    val result = conversation.sendContent(content)
    // A null callback discards the send result.
    callback?.invoke(result)
}
