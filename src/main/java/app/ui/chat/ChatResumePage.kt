package app.ui.chat

import app.chat.session2.ChatSessionPage
import app.router.PopMode
import app.router.Router
import pb.Conversation

/**
 * Brings back the chat session page already open for the chat's partner: the pages above it are
 * popped. Without one, the session is opened anew.
 */
object ChatResumePage {

    fun resume(router: Router, chat: Conversation.Chat) {
        if (!router.popMatching(PopMode.Exclusive) { stack ->
                stack.path == "session" && stack.args?.getByteArray("chat")
                    ?.let { Conversation.Chat.parseFrom(it).user.userId } == chat.user.userId
            }) {
            ChatSessionPage.open(router, chat)
        }
    }
}
