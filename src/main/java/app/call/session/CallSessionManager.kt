package app.call.session

import android.content.Context
import app.ComponentLocator
import app.call.ui2.CallChatFeed
import app.call.ui2.CallStatusHandler
import app.chat.message.localEntityUser
import app.im.domain.entity.Message
import app.im.domain.entity.MessageType
import app.util.toPbUser
import pb.Conversation
import app.home.coroutine.UnhandledCallLogger
import app.home.coroutine.initCallServiceStepCoroutine
import sdk.kit.base.nav.host.NavHostActivity

/**
 * Sets up the handling of calls once the host is up (the splash page calls [init] with the host
 * activity): the call page opens through the host's router, and incoming call messages go to the
 * call status handler, then to the logger of messages nobody handled.
 */
class CallSessionManager private constructor() {

    private var initialized = false

    fun init(context: Context) {
        (context as? NavHostActivity)?.let { host ->
            CallManager.routerActivity = host
            // Every call start is checked (in call, price, coins) with this host's router.
            CallManager.checkHandler = { initCallServiceStepCoroutine(it, host) }
        }
        synchronized(this) {
            if (initialized) return
            initialized = true
        }
        // While a call is current, another call cannot start: new call messages are answered busy.
        CallManager.isInCallCheck = { CallHolder.instance.isInCall() }
        CallManager.listeners.add(CallStatusHandler.instance)
        CallManager.listeners.add(UnhandledCallLogger())
        // The IM's new and synced messages: call messages go to the call dispatch, gifts of the
        // current call's chat to the call page.
        val messages = ComponentLocator.init(context).chatModule
        messages.addMessageCallback(CallManager2::onNewMessage)
        messages.addMessageCallback(::onCallChatMessage)
    }

    /** A gift in the chat of the running call reaches the call page's gift list. */
    private fun onCallChatMessage(message: Message) {
        val call = CallHolder.currentMessage ?: return
        if (message.type != MessageType.Gift || message.chatId != call.chatId) return
        val gift = message.getContent().gift
        CallChatFeed.post(
            Conversation.ChatMessage.newBuilder()
                .setChatId(message.chatId)
                .setMessageId(message.messageId)
                .setType(Conversation.ChatMessageType.CMT_Gift)
                .setContent(
                    Conversation.ChatMessageContent.newBuilder().setGift(
                        Conversation.ChatCT_Gift.newBuilder().setGiftId(gift.giftId).setGiftNum(gift.giftNum)
                    )
                )
                .setSendTime(message.sendTime)
                .setSenderId(message.getSenderId())
                .setReceiverId(message.getReceiverId())
                .setUser(message.sender.toPbUser())
                .setReceiver(message.receiver.toPbUser())
                .setIsMe(message.sender == message.localEntityUser())
                .build()
        )
    }

    companion object {
        private val instance = CallSessionManager()

        @JvmStatic
        fun getInstance(): CallSessionManager = instance
    }
}
