/*
 * Wraps opening a chat session as a suspend function of a coroutine scope. Invoking it ignores the
 * scope and opens the chat through the controller page's router host inside runOnActivity.
 */
package app.chat.ui

import app.chat.session2.ChatSessionPage
import app.util.runOnActivity
import kotlinx.coroutines.CoroutineScope
import pb.Conversation

class ConversationOpenCoroutine(
    private val controller: ChatItemClickLambda,
    private val chat: Conversation.Chat
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        controller.page.activity.runOnActivity(33) {
            ChatSessionPage.open(controller.page.routerHost, chat)
        }
    }
}
