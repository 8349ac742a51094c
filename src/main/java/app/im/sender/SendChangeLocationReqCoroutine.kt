/*
 * Builds a location-exchange request with normal status, the coordinates and an address, sends it
 * through the chat, and passes the send result to an optional callback.
 */
package app.im.sender

import app.im.domain.entity.Chat
import app.im.chat.message.sendContent
import app.chat.repo.ContentBuilder
import app.result.Result
import pb.Session

suspend fun sendChangeLocationReq(
    latitude: Double,
    longitude: Double,
    address: String,
    conversation: Chat,
    callback: ((Result<*>) -> Unit)?
) {
    val content: Session.Chat2MessageContent = ContentBuilder.INSTANCE.buildChatContent {
        Session.Chat2CT_ExchangeLocation.newBuilder().run {
            status = Session.Chat2ExchangeLocationStatus.Chat2ExchangeLocationStatus_Normal
            // Coordinates travel as one "lat,lng" string, so 31.2 and 121.5 give "31.2,121.5".
            coords = "$latitude,$longitude"
            setAddress(address)
            build()
        }
    }
    val result = conversation.sendContent(content)
    callback?.invoke(result)
}
