package app.im.domain.repo

import app.im.domain.entity.Chat
import app.im.domain.entity.ContextType
import app.im.domain.entity.Message
import app.im.domain.entity.UserProfile
import app.result.Result

/** The chats of the IM store and of the server, as the pages and the other repositories use them. */
interface ChatRepo {
    /** A change of chats: list holds the changed chats (empty with Clear: drop them all), scene why. */
    class ChatChangeEvent(val list: List<Chat>, val scene: ContextType) {
        override fun toString() = "ChatChangeEvent(${list.size} chats, $scene)"
    }

    suspend fun chatList(offset: Int, limit: Int, scene: ContextType): Result<List<Chat>>

    suspend fun queryChatForUsers(users: List<UserProfile>, scene: ContextType): Result<List<Chat>>

    suspend fun queryChatsNotIn(userIds: List<Long>, limit: Int): Result<List<Chat>>

    suspend fun getTotalUnreadCount(): Int

    suspend fun updateChats(chats: List<Chat>, scene: ContextType): Result<List<Chat>>

    suspend fun pinChat(chatId: Long, pin: Boolean): Result<Unit>

    /** A message was sent in its chat: the chat's last message follows. */
    suspend fun onSendMessage(message: Message): Result<Unit>

    suspend fun refreshChatByUserId(userId: Long): Result<Chat>

    suspend fun findChatById(chatId: Long, force: Boolean, scene: ContextType): Result<Chat>

    suspend fun startChat(userId: Long): Result<Chat>

    suspend fun clearUnread(chat: Chat): Result<Unit>

    suspend fun enterChat(chatId: Long): Result<Unit>

    suspend fun deleteChat(chatId: Long): Result<Unit>

    suspend fun refreshChatByIds(chatIds: List<Long>): Result<List<Chat>>

    suspend fun findChatByUser(userId: Long, force: Boolean, scene: ContextType): Result<Chat>

    /** Brings every chat's last message up to the newest stored message (in the background). */
    fun refreshLastMessages()
}
