/*
 * A suspend function object that, when invoked with a coroutine scope, asks the controller's page
 * to open the stored chat.
 */
package app.chat.ui

import android.view.View
import kotlinx.coroutines.CoroutineScope
import pb.Conversation

class ChatOpenCoroutine(private val controller: ChatItemViewClickLambda, private val view: View, private val chat: Conversation.Chat) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    controller.page.openChat(chat)
}
}
