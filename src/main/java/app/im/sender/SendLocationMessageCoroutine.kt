package app.im.sender

import app.chat.repo.ContentBuilder
import app.im.chat.message.sendContent
import app.im.domain.entity.Chat
import app.location.easy.LocationGeocoder
import app.result.Result
import kotlinx.coroutines.CoroutineScope
import pb.Session

/** Sends the place at latitude,longitude: its coordinates, and the geocoder's address as its name when there is one. */
suspend fun sendLocationMessage(
    latitude: Double,
    longitude: Double,
    conversation: Chat,
    callback: ((Result<*>) -> Unit)?
) {
    val coords = "$latitude,$longitude"
    val address = LocationGeocoder.getAddress(latitude, longitude)?.getAddressLine(0).orEmpty()
    val content = ContentBuilder.INSTANCE.buildChatContent {
        Session.Chat2CT_Location.newBuilder().run {
            this.coords = coords
            this.address = address
            desc = address.ifEmpty { coords }
            build()
        }
    }
    val result = conversation.sendContent(content)
    callback?.invoke(result)
}

/** The send as a job to launch in a scope (launchInScope), as ChatFragment starts it. */
class SendLocationMessageCoroutine(
    private val latitude: Double,
    private val longitude: Double,
    private val conversation: Chat,
    private val callback: ((Result<*>) -> Unit)?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = sendLocationMessage(latitude, longitude, conversation, callback)
}
