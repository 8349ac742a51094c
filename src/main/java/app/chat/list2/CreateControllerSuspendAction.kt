package app.chat.list2

import app.im.domain.entity.Chat
import app.util.openChatRoute
import app.util.runInActivity

class CreateControllerSuspendAction(
    val fragment: ChatUI,
    val message: Chat,
) {
    /**
     * Suspends until runInActivity returns; the chat opens inside its block.
     */
    suspend operator fun invoke() {
        fragment.V().runInActivity(33) {
            fragment.chatViewModel.openChatRoute(message, false)
        }
    }
}
