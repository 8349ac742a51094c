package app.chat.repo

import app.im.domain.entity.ContextType
import app.im.domain.entity.Message
import app.im.domain.entity.MessageType
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The job ImDataLayer launches on the chat repository for one chat after a message sync: the chat
 * is read again from the server (its unread count and lock changed with the new messages, and a
 * chat not stored yet is fetched), then its last message becomes the newest synced one. The whole
 * sync (event, allMessages) is at hand for logs; completion is unused (launch supplies its own).
 */
class ChatSyncJob(
    private val chatId: Long,
    private val chatMessages: List<Message>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val chatRepo: ChatRepoImpl,
    private val scene: ContextType,
    private val event: MessageSyncEvent,
    private val allMessages: List<Message>,
) : (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? =
        suspend { run() }.startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)

    private suspend fun run() {
        chatRepo.findChatById(chatId, true, scene)
        val last = chatMessages
            .filter { it.type != MessageType.Command && it.type != MessageType.System && !it.isHide }
            // the newest by the server's order: send times are in seconds
            .maxByOrNull { it.messageId } ?: return
        chatRepo.updateChatLastMessage(last, chatId, scene)
    }

    override fun toString() = "ChatSyncJob(chat $chatId: ${chatMessages.size} of ${allMessages.size} messages, ${event.scene})"
}
