package app.kit.im.feature.chat.call.rtc

import app.call.session.CallHolder
import app.chat.message.remoteEntityUser
import app.result.Result
import core.error.ApiError
import im.client.RequestBuilder
import im.client.impl.packageTypeOf
import kotlin.random.Random
import pb.Session
import sdk.kit.im.IMSdk

/** Tells the other user of the current call the call's new status, as a call-response message. */
object CallStatusUpdater {

    /** [id] is the id of the call's message; a call that is no longer current is not updated. */
    suspend fun updateStatus(id: Long, status: Session.Chat2CallStatus, reason: String): Result<Session.Chat2MessageSendResponse> {
        val message = CallHolder.currentMessage?.takeIf { it.id == id }
            ?: return Result.Failure(ApiError("no current call $id"))
        val response = Session.Chat2CT_CallResponse.newBuilder()
            .setCallChatId(message.chatId)
            .setCallMessageId(message.messageId)
            .setStatus(status)
            .setReason(reason)
            .build()
        val request = RequestBuilder<Session.Chat2MessageSendRequest>().run {
            body = Session.Chat2MessageSendRequest.newBuilder()
                .setChatId(message.chatId)
                .setReceiverId(message.remoteEntityUser().userId)
                .setRand(Random.nextLong(Long.MAX_VALUE))
                .setContent(Session.Chat2MessageContent.newBuilder().setCallResponse(response))
                .build()
            type = Session.Chat2MessageSendRequest::class.java.packageTypeOf().number
            build()
        }
        return IMSdk.messenger().request(request)
    }
}
