@file:JvmName("MessageUtilsKt")
@file:JvmMultifileClass

package app.chat.message

import android.content.Context
import app.chat.repo.ContentBuilder
import app.chat.session.ChatViewModel
import app.im.chat.message.sendContent
import app.im.domain.entity.Chat
import app.im.sender.CallCheckContext
import app.result.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pb.Conversation
import pb.Session

// Placing a call: a call content sent in the chat.

/**
 * Places a call in [chat]: once [check] lets it through, a call content (video or voice, status
 * Normal) is sent in the chat, and [callback] gets the send result.
 */
fun sendCallMessage(
    scope: CoroutineScope,
    context: Context,
    chat: Chat,
    check: suspend (CallCheckContext) -> Boolean,
    isVideo: Boolean,
    callback: ((Result<*>) -> Unit)?
) {
    scope.launch {
        if (!check(CallCheckContext(context, chat, isVideo))) return@launch
        val result = chat.sendCallContent(isVideo)
        callback?.invoke(result)
    }
}

/** Places a call in the session of [viewModel] (the chat [chat] describes), without the check. */
suspend fun sendCallRequest(chat: Conversation.Chat, video: Boolean, viewModel: ChatViewModel): Result<*> {
    val session = viewModel.session ?: return Result.Failure(core.error.ApiError("no session for chat ${chat.chatId}"))
    return session.sendCallContent(video)
}

private suspend fun Chat.sendCallContent(video: Boolean) = sendContent(ContentBuilder.INSTANCE.buildChatContent {
    Session.Chat2CT_Call.newBuilder().setIsVideo(video).setStatus(Session.Chat2CallStatus.Chat2CallStatus_Normal).build()
})
