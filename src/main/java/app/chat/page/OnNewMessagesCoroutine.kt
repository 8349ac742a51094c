/*
 * Passes an incoming gift to the session page's chat panel, doing nothing when chatPanel is null.
 */
package app.chat.page

import app.acl.GiftSpec
import app.chat.message.isMe
import app.im.domain.entity.Message

suspend fun onNewMessagesGift(
    sessionPage: Chat2SessionPage,
    gift: GiftSpec,
    timestamp: Long,
    message: Message
) {
    sessionPage.chatPanel?.run {
        onNewGiftCome(gift, timestamp.toInt(), message.isMe)
    }
}
