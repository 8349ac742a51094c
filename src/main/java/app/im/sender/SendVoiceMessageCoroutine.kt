/*
 * Sends a voice message: it builds voice content that carries only the duration, creates the
 * message through MediaMessageSender and records the local audio path in its extras. It then
 * passes the message to sendAndNotify with a step that uploads the recording. The result goes to
 * an optional callback, and SendVoiceMessageCoroutine runs the same send when invoked with a
 * scope.
 */
package app.im.sender

import android.content.Context
import app.im.domain.entity.Chat
import app.im.chat.domain.usecase.send.SendRequest
import app.im.chat.media.MediaMessageSender
import app.im.chat.message.sendAndNotify
import app.im.chat.message.uploadVoiceMessage
import app.chat.repo.ContentBuilder
import app.result.Result
import pb.Session
import kotlinx.coroutines.CoroutineScope

suspend fun sendVoiceMessage(
    duration: Long,
    conversation: Chat,
    voicePath: String,
    context: Context,
    callback: ((Result<*>) -> Unit)?
) {
    // 发送语音消息
    val content = ContentBuilder.INSTANCE.buildChatContent {
        Session.Chat2CT_Voice.newBuilder().run {
            this.duration = duration
            build()
        }
    }
    val message = MediaMessageSender.send(conversation, content).also {
        // The path is set inside also, so the extras already hold it when the message reaches
        // sendAndNotify.
        it.getExtra()["VoiceLocalPath"] = voicePath
    }
    val result = sendAndNotify(SendRequest(message, false, { msg ->
        uploadVoiceMessage(context, voicePath, msg)
    }, null))
    callback?.invoke(result)
}

/** The send as a job to launch in a scope (launchInScope), as ChatFragment starts it. */
class SendVoiceMessageCoroutine(
    private val duration: Long,
    private val conversation: Chat,
    private val voicePath: String,
    private val context: Context,
    private val callback: ((Result<*>) -> Unit)?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = sendVoiceMessage(duration, conversation, voicePath, context, callback)
}
