package app.chat.session

import app.ComponentLocator
import app.im.domain.entity.Chat
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The job ChatViewModel launches when its chat shows unread messages while open: the chat's
 * messages are marked read (the chat list hears of it). completion is unused (launch supplies its
 * own).
 */
class Cancellable(private val chat: Chat, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? =
        suspend { ComponentLocator.AppComponents.chatRepo().clearUnread(chat); Unit }
            .startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)
}
