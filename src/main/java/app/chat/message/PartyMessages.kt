package app.chat.message

import app.acl.PartyScene
import app.chat.im.rpc.RpcRequest
import app.login.UserSession
import im.client.RequestBuilder
import im.client.impl.packageTypeOf
import pb.Conversation
import pb.Group

// Party (group chat) messages as the party page sends them over IM.

/** The source stamped on party messages: the party scene. */
val partyMessageSource: String
    get() = PartyScene.PARTY.key

/**
 * A PartyMessageSend request of a new message of type to party partyId; content fills the
 * message's content (text, image, recall...).
 */
fun buildPartyMessageRequest(
    partyId: Long,
    messageType: Conversation.ChatMessageType,
    source: String,
    content: (Conversation.ChatMessageContent.Builder) -> Unit
): RpcRequest<Group.PartyMessageSendRequest> {
    val message = Conversation.ChatMessage.newBuilder()
        .setPartyId(partyId)
        .setType(messageType)
        .setSource(source)
        .setSendTime(System.currentTimeMillis() / 1000)
        .setSenderId(UserSession.currentUid() ?: 0L)
        .setSenderType(Conversation.ChatSenderType.CST_User)
        .setContent(Conversation.ChatMessageContent.newBuilder().also(content).build())
        .build()
    return RequestBuilder<Group.PartyMessageSendRequest>().run {
        body = Group.PartyMessageSendRequest.newBuilder().setPartyId(partyId).setChatMessage(message).build()
        type = Group.PartyMessageSendRequest::class.java.packageTypeOf().number
        build()
    }
}

/** partyMessageRequest under the name the Java callers use. */
fun partyMessageRequest(
    partyId: Long,
    type: Conversation.ChatMessageType,
    source: String,
    content: (Conversation.ChatMessageContent.Builder) -> Unit
): RpcRequest<Group.PartyMessageSendRequest> = buildPartyMessageRequest(partyId, type, source, content)

/** The message as it stands once recalled: a revoke in its place. */
fun Conversation.ChatMessage.toRecalled(): Conversation.ChatMessage = toBuilder()
    .setType(Conversation.ChatMessageType.CMT_Revoke)
    .setIsRevoke(true)
    .setContent(
        Conversation.ChatMessageContent.newBuilder()
            .setRevoke(Conversation.ChatCT_Revoke.newBuilder().setRevokeMessageId(messageId))
    )
    .build()
