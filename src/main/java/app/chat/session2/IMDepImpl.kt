/*
 * Implements the chat module's ChatDependency contract by forwarding each request to app
 * components. LoginManager supplies user level, score and property refreshes. The payment package
 * handles gifts, friend requests, call charges and VIP charges. PaymentManager handles call
 * invites and call-cost charges. It also builds the message list page for a conversation.
 */
package app.chat.session2

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import app.acl.GiftSpec
import app.chat.message.callPrice
import app.chat.message.isVideoCall
import app.chat.message.remoteEntityUser
import app.im.ChatViewModel
import app.im.dep.ChatDependency
import app.im.domain.entity.Message
import app.result.Result
import app.login.LoginManager
import app.pay.AddFriendWork
import app.pay.CallType
import app.pay.ChargeCoinsInCallCoroutine
import app.pay.ChargeVipSuspendLambda
import app.pay.PaymentManager
import app.pay.SendGiftSuspendLambda
import sdk.kit.base.nav.host.NavHostActivity
import app.router.Router
import app.session.msg.ChatMsgListPage
import app.util.AppLayoutConfig
import kotlinx.coroutines.coroutineScope
import pb.Conversation

class IMDepImpl(private val navAct: NavHostActivity, private val isVip: LiveData<Boolean>) : ChatDependency {
    override val source: String = ""

    override fun getVipState(): LiveData<Boolean> = isVip

    /**
     * The conversation is stored as its serialized bytes under the "chat" key, and an existing
     * arguments Bundle is extended rather than replaced.
     */
    override fun createChatFragment(chat: Conversation.Chat): Fragment = ChatMsgListPage().apply {
        arguments = (arguments ?: Bundle()).apply {
            putByteArray("chat", chat.toByteArray())
        }
    }

    /**
     * Both values are read from LoginManager on every call; nothing is cached here.
     */
    override fun getCallStyle() = LoginManager.getUserLevel()
    override fun getBillingUnit() = LoginManager.getUserScore()

    override suspend fun sendGift(
        context: Context,
        router: Router,
        gift: GiftSpec,
        giftId: Long,
        receiverUid: Long,
        orderId: Long?,
        count: Int,
        onSuccess: ((Int) -> Unit)?
    ) = coroutineScope {
        // coroutineScope returns its block's last expression, so the result of
        // SendGiftSuspendLambda becomes the result of sendGift. onSuccess is passed through
        // unchanged.
        SendGiftSuspendLambda(
            giftId = giftId,
            gift = gift,
            count = count,
            receiveUid = receiverUid,
            orderID = orderId,
            router = router,
            context = context,
            onSuccess = onSuccess,
        )
    }

    override suspend fun sendTextMessage(context: Context, router: Router, friendUid: Long, source: String) = coroutineScope {
        // Despite the method name, the work done here is AddFriendWork with the given friend uid
        // and source.
        AddFriendWork(
            context = context,
            router = router,
            friendUid = friendUid,
            source = source
        )
    }

    /**
     * Clearing the call charge here only refreshes the user's properties from LoginManager.
     */
    override suspend fun clearCallCharge() {
        LoginManager.refreshUserProps()
    }

    override suspend fun applyCallCharge(context: Context, router: Router, isVideo: Boolean, minutes: Int, amount: Long) {
        coroutineScope {
            // The charge result is discarded; coroutineScope only makes the caller wait until the
            // charge finishes.
            ChargeCoinsInCallCoroutine(
                isVideo = isVideo,
                minutes = minutes,
                amount = amount,
                context = context,
                router = router
            )
        }
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun chargeVipForCall(context: Context, router: Router, isVideo: Boolean, amount: Long): Result<Unit> {
        val callType = if (isVideo) CallType.VIDEO else CallType.CALL
        val result = coroutineScope {
            ChargeVipSuspendLambda(
                context = context,
                callType = callType,
                unitPrice = amount,
                router = router,
            )
        }
        // A success value is replaced with Unit. A failure is cast unchecked to Result<Unit>,
        // which the suppression covers, and the cast changes only the static type.
        return when (result) {
            is Result.Success -> Result.Success(Unit)
            is Result.Failure -> result as Result<Unit>
        }
    }

    override suspend fun sendCallInvite(context: Context, router: Router, viewModel: ChatViewModel, chat: Conversation.Chat, isVideo: Boolean) {
        // Video invites call recordVideoCall and voice invites call recordVoiceCall.
        if (isVideo) AppLayoutConfig.recordVideoCall() else AppLayoutConfig.recordVoiceCall()

        PaymentManager.instance.call(
            context = context,
            router = router,
            viewModel = viewModel,
            chat = chat,
            isVideo = isVideo,
        )
    }

    override suspend fun fetchCallCost(context: Context, router: Router, message: Message): Result<Int> {
        // The call kind and the price both come from the message, and the charge targets the uid
        // of that message's remote user.
        val callType = if (isVideoCall(message)) CallType.VIDEO else CallType.CALL
        return PaymentManager.instance.chargeCoins(
            context = context,
            router = router,
            price = callPrice(message),
            callType = callType,
            target = remoteEntityUser(message).uid,
        )
    }
}
