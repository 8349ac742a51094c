package app.db.service

import app.chat.message.dbActionAsync
import app.im.db.dao.ChatDao
import app.im.db.dao.ChatDaoWrapperImpl
import app.im.domain.entity.Chat
import app.im.domain.entity.LockInfo
import app.im.domain.entity.UserProfile
import app.result.Result
import pub.fury.im.db.IMDB
import pub.fury.im.db.table.TChat
import pub.fury.im.db.table.TUser
import app.chat.message.dbUserToEntity

/**
 * 会话相关服务: the chats of the local IM store, each filled with its partner's profile (from the
 * user store) and its last message (from the message store).
 */
class ChatService(val userService: UserService, val messageService: MessageService) : ImDbService() {
    /** Assigned in onCreate; any query before it throws UninitializedPropertyAccessException. */
    lateinit var chatDao: ChatDao

    override fun onCreate(imdb: IMDB) {
        super.onCreate(imdb)
        chatDao = ChatDaoWrapperImpl(imdb)
    }

    /**
     * The domain chat of a row: user is the given profile, else the stored one, else a profile
     * holding only the id; the last message is looked up by its row id.
     */
    suspend fun TChat.fillChat(user: UserProfile? = null): Chat = Chat(chatId, userId, type, unreadCount, isPin, isHide, updateTime).also { chat ->
        chat.user = user ?: userService.findUser(userId) ?: TUser.fromUserId(userId).dbUserToEntity()!!
        chat.lastMessage = if (lastMessageId > 0) messageService.findMessage(lastMessageId).valueOrNull else null
        chat.chatInfo = chatLock?.let { LockInfo(it.isLocked, it.lockType, it.lockMessage) }
    }

    @JvmName("fillChatOf")
    suspend fun fillChat(chat: TChat, user: UserProfile?): Chat = chat.fillChat(user)

    suspend fun findChatById(chatId: Long): Result<Chat?> = dbActionAsync { chatDao.getChat(chatId)?.fillChat() }

    /** The stored row of the chat, or null. */
    suspend fun queryChat(chatId: Long): TChat? = chatDao.getChat(chatId)

    suspend fun chatList(offset: Int, limit: Int): List<Chat> = queryChatList(offset, limit)

    /** Unread messages over all visible chats. */
    suspend fun unreadTotal(): Int = chatDao.getUnreadCount()

    suspend fun pinChat(chatId: Long, pin: Boolean) {
        chatDao.setChatPinned(chatId, pin)
    }

    suspend fun deleteChat(chatId: Long) {
        chatDao.deleteChat(chatId)
    }

    /**
     * Marks the chat's messages read and its unread count 0. The chat as stored now, or null
     * when nothing was unread (nothing changed).
     */
    suspend fun clearUnread(chat: Chat): Result<Chat?> = dbActionAsync {
        val row = chatDao.getChat(chat.chatId)
        if (row == null || (row.unreadCount == 0 && chat.unreadCount == 0)) {
            null
        } else {
            messageService.markAllMessageInChatRead(chat.chatId, System.currentTimeMillis())
            chatDao.setUnreadCount(chat.chatId, 0)
            chatDao.getChat(chat.chatId)?.fillChat()
        }
    }
}
