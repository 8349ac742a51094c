/*
 * Sends an image message in stages: it reads only the image's pixel size from the file, builds
 * image content with that width and height, and creates the message through MediaMessageSender. It
 * then tags the message with the local path and hands it to sendAndNotify together with a step
 * that uploads the file. SendImageMessageCoroutine runs the same send when invoked with a scope.
 */
package app.im.sender

import android.content.Context
import android.graphics.BitmapFactory
import app.im.domain.entity.Chat
import app.im.chat.domain.usecase.send.SendRequest
import app.im.chat.media.MediaMessageSender
import app.im.chat.message.sendAndNotify
import app.im.chat.message.uploadImageMessage
import app.chat.repo.ContentBuilder
import app.result.Result
import kotlinx.coroutines.withContext
import m0.a.q0_2
import pb.Session
import kotlinx.coroutines.CoroutineScope

suspend fun sendImageMessage(
    imagePath: String,
    conversation: Chat,
    context: Context,
    callback: ((Result<*>) -> Unit)?
) {
    // 获取本地图片信息
    val option = withContext(q0_2.a) {
        BitmapFactory.Options().apply {
            // With inJustDecodeBounds set, decodeFile fills outWidth and outHeight without loading
            // pixels; if the file cannot be decoded, both stay -1.
            inJustDecodeBounds = true
            BitmapFactory.decodeFile(imagePath, this)
        }
    }

    // 发送图片消息
    val content = ContentBuilder.INSTANCE.buildChatContent {
        Session.Chat2CT_Image.newBuilder().run {
            height = option.outHeight
            width = option.outWidth
            build()
        }
    }
    val message = MediaMessageSender.send(conversation, content)
    // The local path goes into the message extras before sendAndNotify receives the message.
    message.getExtra()["ImageLocalPath"] = imagePath
    // The lambda uploads the file from imagePath for whichever message it is given.
    val result = sendAndNotify(SendRequest(message, false, { msg ->
        uploadImageMessage(context, imagePath, msg)
    }, null))
    callback?.invoke(result)
}

/** The send as a job to launch in a scope (launchInScope), as ChatFragment starts it. */
class SendImageMessageCoroutine(
    private val imagePath: String,
    private val conversation: Chat,
    private val context: Context,
    private val callback: ((Result<*>) -> Unit)?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = sendImageMessage(imagePath, conversation, context, callback)
}
