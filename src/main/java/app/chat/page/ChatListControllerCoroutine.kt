package app.chat.page

import app.im.domain.entity.Chat
import app.util.openChatRoute
import app.util.runOnActivity

suspend fun ChatListFragController.chatListController(item: Chat) {
    with(page) {
        requireActivity().runOnActivity(
            callFrom = 0x21
        ) {
            // The chat opens without fullscreen, through the permission check with request code
            // 0x21.
            Chat2ListPage.getChatService(page).openChatRoute(item, useFullscreen = false)
        }
    }
}
