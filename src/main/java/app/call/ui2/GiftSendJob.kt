package app.call.ui2

import app.acl.GiftSpec
import app.login.LoginManager
import pb.Conversation

/**
 * Forwards a gift from a chat message to the call session, flagging whether the logged-in user sent it.
 */
suspend fun CallUI.GiftSendJob(giftInfo: GiftSpec, count: Long, msg: Conversation.ChatMessage): Unit {
    // hasUi is true only when the message sender is the logged-in user; the Long count is narrowed
    // with toInt().
    callSession?.onNewGiftCome(
        gift = giftInfo,
        count = count.toInt(),
        isMeGift = msg.user.userId == LoginManager.instance.getUid()
    )
}
