package app.im.chat.domain.usecase.send

import app.im.domain.entity.Message
import app.result.Result

/**
 * One message to send: resend marks a failed message sent again; upload, when set, puts the
 * message's file on the server first and gives the message with the file's address; callback
 * hears the outcome.
 */
class SendRequest(
    val message: Message,
    val resend: Boolean,
    val upload: (suspend (Message) -> Result<Message>)?,
    val callback: ((Result<Message>) -> Unit)?,
)
