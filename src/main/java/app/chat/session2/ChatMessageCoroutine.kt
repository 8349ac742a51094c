/*
 * A callable wrapper that passes one chat message's gift, time and sender flag to the page's
 * gift-hit controller, and does nothing when that controller is null.
 */
package app.chat.session2

import app.acl.GiftSpec
import pb.Conversation

class ChatMessageCoroutine(
    private val owner: ChatSessionPage,
    private val item: GiftSpec,
    private val time: Long,
    private val message: Conversation.ChatMessage,
) {
    suspend operator fun invoke() {
        // toInt keeps only the low 32 bits of the Long, so a time beyond the Int range wraps
        // around.
        owner.giftHitController?.onNewGiftCome(item, time.toInt(), message.isMe)
    }
}
