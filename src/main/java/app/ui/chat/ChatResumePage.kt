package app.ui.chat

import app.chat.session2.ChatSessionPage
import app.router.Router
import pb.Conversation

/**
 * Brings back the chat session page already open for the chat's partner: the pages above it are
 * popped. Without one, the session is opened anew.
 */
object ChatResumePage {

    fun resume(router: Router, chat: Conversation.Chat) {
        if (router.contains("session")) {
            router.popTo("session")
        } else {
            ChatSessionPage.open(router, chat)
        }
    }
}
