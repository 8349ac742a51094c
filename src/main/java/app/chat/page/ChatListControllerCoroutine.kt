/*
 * Opens the chat route for a list item on the page's activity, using the page's chat service.
 */
package app.chat.page

import app.im.domain.entity.Chat
import app.util.openChatRoute
import app.util.runOnActivity

suspend fun Chat2ListPage.chatListController(item: Chat) {
    with(this) {
        requireActivity().runOnActivity(
            callFrom = 0x21
        ) {
            openChatRoute(Chat2ListPage.getChatService(this), item, false)
        }
    }
}
