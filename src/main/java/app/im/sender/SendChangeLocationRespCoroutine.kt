/*
 * Answers an earlier location-exchange request by pairing its message id with the responder's
 * coordinates and address, sending that through the chat and passing the result to an optional
 * callback.
 */
package app.im.sender

import app.im.domain.entity.Chat
import app.im.chat.message.sendContent
import app.chat.repo.ContentBuilder
import app.result.Result
import pb.Session

suspend fun sendChangeLocationResp(
    requestMessageId: Long,
    latitude: Double,
    longitude: Double,
    address: String,
    conversation: Chat,
    callback: ((Result<*>) -> Unit)?
) {
    val content: Session.Chat2MessageContent = ContentBuilder.INSTANCE.buildChatContent {
        Session.Chat2CT_ExchangeLocationResponse.newBuilder().run {
            // The this. prefix is needed because the parameter has the same name as the builder
            // property.
            this.requestMessageId = requestMessageId
            responseCoords = "$latitude,$longitude"
            responseAddress = address
            build()
        }
    }
    val result = conversation.sendContent(content)
    callback?.invoke(result)
}
