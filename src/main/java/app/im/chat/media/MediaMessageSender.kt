package app.im.chat.media

import app.chat.message.dbUserToEntity
import app.chat.im.rpc.RpcRequest
import app.im.domain.entity.Chat
import app.im.domain.entity.Message
import app.im.domain.entity.MessageType
import app.im.domain.entity.UserProfile
import app.ComponentLocator
import app.login.UserSession
import im.client.RequestBuilder
import im.client.impl.packageTypeOf
import pb.Session
import pub.fury.im.db.table.TUser

/** Builds the messages the signed-in user sends and the IM requests that carry them. */
object MediaMessageSender {
    @JvmStatic
    val instance: MediaMessageSender
        get() = this

    /** The signed-in user as a message's sender: the IM store's own profile, else one holding the id. */
    fun localUser(): UserProfile = runCatching { ComponentLocator.getGlobalComponent()?.store?.getProfile() }.getOrNull()
        ?: TUser.fromUserId(UserSession.currentUid() ?: 0L).dbUserToEntity()!!

    /** A new outgoing message of chat holding content, not yet stored or sent. */
    suspend fun send(chat: Chat, content: Session.Chat2MessageContent): Message =
        chat.newMessage(localUser(), typeOf(content), content.toByteArray())

    /** The request that sends content in message's chat to its receiver (rand: the message's seq). */
    fun sendMedia(message: Message, content: Session.Chat2MessageContent): RpcRequest<Session.Chat2MessageSendRequest> =
        RequestBuilder<Session.Chat2MessageSendRequest>().run {
            body = Session.Chat2MessageSendRequest.newBuilder()
                .setChatId(message.chatId)
                .setReceiverId(message.getReceiverId())
                .setRand(message.seq)
                .setContent(content)
                .build()
            type = Session.Chat2MessageSendRequest::class.java.packageTypeOf().number
            build()
        }

    /** The message type of a content, by the number of its field. */
    @JvmStatic
    fun typeOf(content: Session.Chat2MessageContent): MessageType =
        MessageType.values().firstOrNull { it.code == content.contentCase.number } ?: MessageType.Unknown
}
