package app.home.coroutine

import app.ComponentLocator
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * What ChatViewModel runs after each change of the chats: flagShown tells whether any chat has
 * unread messages (the chat tab's badge). completion is unused (launch supplies its own).
 */
class ChatChangedCoroutine(private val viewModel: ChatViewModel, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? =
        suspend {
            val unread = ComponentLocator.chatRepo().getTotalUnreadCount()
            viewModel.flagShown.postValue(unread > 0)
        }.startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)
}
