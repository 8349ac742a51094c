package chat.call

import app.call.session.CallHolder
import chat.voip.CallInfo

/** The call in progress as the message lists see it, read from the call service's holder. */
object CallSession {
    /** The running call, null when none. */
    @JvmStatic
    val currentCall: CallInfo?
        get() = CallHolder.currentMessage?.let { CallInfo(it.chatId, it.messageId) }
}
