package app.im.chat.message

import android.content.Context
import app.ComponentLocator
import app.acl.ChatCategory
import app.chat.message.uploadImageMessage as uploadImageFile
import app.chat.message.uploadVoiceMessage as uploadVoiceFile
import app.chat.repo.ContentBuilder
import app.im.chat.domain.usecase.send.SendRequest
import app.im.chat.media.MediaMessageSender
import app.im.domain.entity.Chat
import app.im.domain.entity.Message
import app.im.domain.entity.SendStatus
import app.result.Result
import im.client.RpcClient
import im.client.sendAndParse
import pb.Session
import app.chat.im.rpc.RpcRequest
import com.google.protobuf.MessageLite
import core.error.ApiError

// Sending chat messages: each is stored first (so the chat shows it at once), its file uploaded
// when it has one, then sent over IM; the stored message then becomes sent or failed.

/** Sends content in this chat as the signed-in user; the sent (or failed) message. */
suspend fun Chat.sendContent(content: Session.Chat2MessageContent): Result<Message> =
    sendAndNotify(SendRequest(MediaMessageSender.send(this, content), false, null, null))

/** Runs one send: store, upload, send, then store the outcome and tell the chat. */
suspend fun sendAndNotify(request: SendRequest): Result<Message> {
    val messages = ComponentLocator.AppComponents.callDataSource()
    val outgoing = request.message.copy(sendState = SendStatus.SENDING).also { request.message.copyMetaTo(it) }
    val result = messages.sendMessage(outgoing).flatMap { stored ->
        val uploaded = request.upload?.invoke(stored) ?: Result.Success(stored)
        uploaded.flatMap { ready ->
            imRequest<Session.Chat2MessageSendResponse>(
                MediaMessageSender.sendMedia(ready, ready.getContent())
            ).flatMap { response ->
                val sent = ready.copy(
                    messageId = response.messageId,
                    sendTime = if (response.sendTime > 0) response.sendTime else ready.sendTime,
                    sendState = SendStatus.FINISHED,
                ).also { ready.copyMetaTo(it) }
                // updateMessage tells the message callbacks (a sent call opens its page); sendMessage
                // hands it to the chat's list, which updateMessage does not
                messages.updateMessage(sent).flatMap { messages.sendMessage(sent) }
            }.onFailure { messages.updateMessageSendFailed(ready) }
        }.onFailure { if (uploaded is Result.Failure) messages.updateMessageSendFailed(stored) }
    }
    result.onSuccess { ComponentLocator.AppComponents.chatRepo().onSendMessage(it) }
    request.callback?.invoke(result)
    return result
}

/** Asks the server to revoke the sent message; the stored message is then marked revoked. */
suspend fun requestRevoke(message: Message): Result<Message> {
    val content = ContentBuilder.INSTANCE.buildChatContent {
        Session.Chat2CT_Revoke.newBuilder().setRevokeMessageId(message.messageId).build()
    }
    return imRequest<Session.Chat2MessageSendResponse>(MediaMessageSender.sendMedia(message, content))
        .flatMap {
            val revoked = message.copy(isRevoke = true).also { message.copyMetaTo(it) }
            val messages = ComponentLocator.AppComponents.callDataSource()
            messages.updateMessage(revoked).flatMap { messages.sendMessage(revoked) }
        }
}

/** Uploads the image at path for message; the message then holds the image's address. */
suspend fun uploadImageMessage(context: Context, path: String, message: Message): Result<Message> =
    context.uploadImageFile(path, null, ChatCategory.INSTANCE).map { resp ->
        val image = message.getContent().image.toBuilder().setUrl(resp.path).build()
        message.withContent(ContentBuilder.INSTANCE.toChatContent(image))
    }

/** Uploads the voice recording at path for message; the message then holds its address. */
suspend fun uploadVoiceMessage(context: Context, path: String, message: Message): Result<Message> =
    context.uploadVoiceFile(path, null, ChatCategory.INSTANCE).map { resp ->
        val voice = message.getContent().voice.toBuilder().setUrl(resp.path).build()
        message.withContent(ContentBuilder.INSTANCE.toChatContent(voice))
    }

/** Sends request over IM; without an IM client (not signed in to IM yet) it fails at once. */
private suspend fun <R : MessageLite> imRequest(request: RpcRequest<out MessageLite?>): Result<R> =
    if (RpcClient.isInstalled()) RpcClient.get().sendAndParse(request)
    else Result.Failure(ApiError("IM not connected"))

private fun Message.withContent(content: Session.Chat2MessageContent): Message =
    copy(contentData = content.toByteArray()).also { copyMetaTo(it) }
