/*
 * Hands a chat list item to the page's chat menu action handler.
 */
package app.chat.page

import android.view.View
import app.im.domain.entity.Chat

suspend fun Chat2ListPage.chatListLoad(view: View?, item: Chat) {
    Chat2ListPage.handleChatMenuAction(this, item)
}
