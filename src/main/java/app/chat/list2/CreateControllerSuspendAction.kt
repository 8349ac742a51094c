package app.chat.list2

import app.chat.page.Chat2ListPage
import app.im.domain.entity.Chat
import app.util.openChatRoute
import app.util.runOnActivity

class CreateControllerSuspendAction(
    val fragment: Chat2ListPage,
    val message: Chat,
) {
    /**
     * Suspends until runOnActivity returns; the chat opens inside its block.
     */
    suspend operator fun invoke() {
        fragment.requireActivity().runOnActivity(33) {
            openChatRoute(fragment.router, message, false)
        }
    }
}
