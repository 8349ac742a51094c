/*
 * Builds a call-response naming the call's chat and message, wraps it as the content of a send
 * request addressed to the caller in that chat, and suspends until the IM messenger returns the
 * send result.
 */
package app.ui.home

import app.result.Result
import im.client.RequestBuilder
import im.client.impl.packageTypeOf
import kotlin.random.Random
import pb.Session
import sdk.kit.im.IMSdk
import sdk.kit.im.features.conversation.session.call.CallCenter

/**
 * Answers an incoming call to the caller: a call-response message in their chat, with the status
 * (received or refused) and the reason.
 */
internal suspend fun respondToCall(
    call: CallCenter.IncomingCall,
    status: Session.Chat2CallStatus,
    reason: String
): Result<Session.Chat2MessageSendResponse> {
    // The answer points at the call by the call's chat id and the id of its call message.
    val response = Session.Chat2CT_CallResponse.newBuilder()
        .setCallChatId(call.chatId)
        .setCallMessageId(call.message.messageId)
        .setStatus(status)
        .setReason(reason)
        .build()
    val request = RequestBuilder<Session.Chat2MessageSendRequest>().run {
        // The rand value is drawn from zero up to Long.MAX_VALUE minus one, so it is never
        // negative, and each answer gets a new one.
        body = Session.Chat2MessageSendRequest.newBuilder()
            .setChatId(call.chatId)
            .setReceiverId(call.callerId)
            .setRand(Random.nextLong(Long.MAX_VALUE))
            .setContent(Session.Chat2MessageContent.newBuilder().setCallResponse(response))
            .build()
        type = Session.Chat2MessageSendRequest::class.java.packageTypeOf().number
        build()
    }
    return IMSdk.messenger().request(request)
}
