/*
 * Unlocks free chat with a target. An unlocked target succeeds at once with true, while a locked
 * one goes through chargeVip with the CHAT scene, so success reflects the VIP flag.
 */
package app.pay

import android.content.Context
import app.router.Router
import app.result.Result
import pb.Conversation

/**
 * 解锁 免费聊
 */
suspend fun Router.unlockFreeChat(target: Conversation.ChatLockInfo, context: Context, relatedId:Long) : Result<Boolean> {
    if (!target.lock) return Result.Success(true)

    //去充值
    return chargeVip(forceBuy = false, style = PayScene.CHAT, PayScene.CHAT.toChargeReason(), context = context, relatedId = relatedId)
}
