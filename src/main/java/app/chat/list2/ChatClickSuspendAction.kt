/*
 * Bundles a chat list fragment and a chat so that invoking the object passes them to
 * Chat2ListPage's menu-action handling.
 */
package app.chat.list2

import android.view.View
import app.chat.page.Chat2ListPage
import app.im.domain.entity.Chat

class ChatClickSuspendAction(
    val fragment: ChatListFragment,
    val view: View,
    val message: Chat
) {
    suspend operator fun invoke() {
        Chat2ListPage.handleChatMenuAction(fragment, message)
    }
}
