package sdk.kit.im.ext

import android.view.View
import app.result.Result
import im.client.RequestBuilder
import im.client.impl.SidMissing
import im.client.impl.packageTypeOf
import pb.Conversation
import pb.Session
import sdk.kit.im.IMSdk
import sdk.kit.im.host.IMViewModel

/**
 * The chat with userId, as the server has it (started if there was none): asks with
 * Chat2StartRequest and gives the chat as a Conversation.Chat. Without a session token it fails.
 */
suspend fun IMViewModel.fetchChat(userId: Long, token: String?): Result<Conversation.Chat> {
    if (token.isNullOrEmpty()) return Result.Failure(SidMissing())
    val request = RequestBuilder<Session.Chat2StartRequest>().run {
        body = Session.Chat2StartRequest.newBuilder().setUserId(userId).build()
        type = Session.Chat2StartRequest::class.java.packageTypeOf().number
        build()
    }
    return IMSdk.messenger().request<Session.Chat2StartResponse>(request).map { response ->
        val chat = response.chatInfo
        Conversation.Chat.newBuilder()
            .setChatId(chat.chatId)
            .setUser(chat.user)
            .setUnreadCount(chat.unreadCount.toLong())
            .build()
    }
}

/** Drops the IM SDK's in-memory caches (users, chats, messages), so they are read again. */
fun clearCache() {
    IMSdk.cacheCleaners.forEach { it() }
}

/** Fades the view out over duration ms, then hides it. */
fun View.fadeOut(duration: Long = 300L) {
    animate().cancel()
    animate().alpha(0f).setDuration(duration).withEndAction {
        visibility = View.GONE
        alpha = 1f
    }.start()
}
