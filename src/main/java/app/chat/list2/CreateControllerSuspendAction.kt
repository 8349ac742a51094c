package app.chat.list2

import app.im.domain.entity.Chat
import app.util.openChatRoute
import app.util.runOnActivity

class CreateControllerSuspendAction(
    val fragment: ChatUI,
    val message: Chat,
) {
    /**
     * Suspends until runOnActivity returns; the chat opens inside its block.
     */
    suspend operator fun invoke() {
        fragment.V().runOnActivity(33) {
            fragment.chatViewModel.openChatRoute(message, false)
        }
    }
}
