package app.chat.ui

import android.view.View
import pb.Conversation

/**
 * Opens the given chat through the page held by the controller.
 */
suspend fun ChatOpenCoroutine(controller: ChatItemViewClickLambda, view: View, chat: Conversation.Chat) {
    controller.page.openChat(chat)
}
