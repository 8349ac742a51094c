/*
 * Chat and message storage over IMDB, with the blocking database calls moved to the IO dispatcher
 * by each class's private io helper. ChatDaoWrapperImpl keeps the local status of the chats that
 * findChat or getChat last read in memory, and every write to a chat drops that chat's entry. A
 * generation counter keeps a read that was still in flight during a write from putting the old
 * status back. MessageDaoImpl passes most queries straight to IMDB, but upsert and getLocalMessage
 * go through MessageDaoWrapperImpl, which is built on db.messageDao().
 */
package app.im.db.dao

import app.db.model.ChatBasicInfo
import app.im.db.model.ChatSummary
import app.im.db.model.LocalMessage
import app.im.domain.entity.MessageType
import app.im.domain.entity.SendStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pub.fury.im.db.IMDB
import pub.fury.im.db.result.UpsertResult
import pub.fury.im.db.table.TChat
import pub.fury.im.db.table.TMessage

// The DAOs the IM services use, over the SQLite tables of IMDB. Every query runs on the IO
// dispatcher.

/** The local status of a stored chat. */
fun TChat.local(): ChatSummary = ChatSummary.of(this)

/**
 * The chat table, with the local status (unread count, last message) of the chats read lately kept
 * in memory; a write to a chat drops its entry.
 */
class ChatDaoWrapperImpl(private val db: IMDB) : ChatDao {
    // Keyed by chat id and read back as ChatSummary?. Every read and write of it, and of
    // generation, happens under synchronized(statusCache).
    private val statusCache = ChatCacheFactory()
    // Goes up on each forget. findChat caches only when the value is unchanged since its query
    // began: if it saw 4 and a write moved it to 5, the row it read may be older than the write,
    // so it is not cached.
    private var generation = 0L

    // Suspends the caller while block runs on Dispatchers.IO, so a slow query does not hold the
    // calling thread.
    private suspend fun <T> io(block: () -> T): T = withContext(Dispatchers.IO) { block() }

    // Reads memory only, never the database. It is null for a chat that findChat has not read, or
    // that a write has dropped since.
    fun findCachedLocalStatus(chatId: Long): ChatSummary? = synchronized(statusCache) { statusCache[chatId] as ChatSummary? }

    /** The stored chat; its local status is kept for findCachedLocalStatus. */
    suspend fun findChat(chatId: Long): TChat? {
        // Taken before the query, so a forget that runs during the query can be noticed
        // afterwards.
        val seen = synchronized(statusCache) { generation }
        // A missing chat yields null and caches nothing.
        return io { db.getChat(chatId) }?.also { chat ->
            synchronized(statusCache) { if (generation == seen) statusCache[chatId] = chat.local() }
        }
    }

    // Called after every write in this class, so a cached status never outlives a change to its
    // row.
    private fun forget(chatId: Long) {
        synchronized(statusCache) { generation++; statusCache.remove(chatId) }
    }

    /** Writes each chat row (already in its final form) and reports what each write did. */
    override suspend fun buildChatItems(chats: List<TChat>): List<UpsertResult> = io {
        // Each chat's entry is dropped right after its own upsert. If a later upsert throws, the
        // earlier rows are already written and already forgotten.
        chats.map { chat -> db.upsertChat(chat).also { forget(chat.chatId) } }
    }

    override suspend fun deleteChat(chatId: Long) {
        io { db.deleteChat(chatId) }
        // Runs after the delete, so a findChat that overlaps the delete sees the generation change
        // and does not re-cache the row.
        forget(chatId)
    }

    // The only read that fills the cache. The other getters go straight to IMDB.
    override suspend fun getChat(chatId: Long): TChat? = findChat(chatId)

    override suspend fun getChatByUserId(userId: Long): TChat? = io { db.getChatByUserId(userId) }

    // Null when the chat is not stored. Otherwise the status carries the latest count messages.
    override suspend fun getChatPreview(chatId: Long, count: Int): ChatSummary? = io {
        db.getChat(chatId)?.let { ChatSummary.of(it, db.getLatestMessages(chatId, count)) }
    }

    override suspend fun getChatSummary(chatId: Long): ChatSummary? = io { db.getChat(chatId)?.let { ChatSummary.of(it) } }

    override suspend fun getChatSummaryByUserId(userId: Long): ChatSummary? =
        io { db.getChatByUserId(userId)?.let { ChatSummary.of(it) } }

    override suspend fun getChatsByIds(chatIds: List<Long>): List<TChat> = io { db.getChatsByIds(chatIds) }

    // The limit is applied in memory, after every matching row has been loaded.
    override suspend fun getChatsByIdsLimited(chatIds: List<Long>, limit: Int): List<TChat> =
        io { db.getChatsByIds(chatIds).take(limit) }

    /** The page-th page (from 0) of pageSize chats, pinned and newest first. */
    override suspend fun getChatsPage(page: Int, pageSize: Int): List<TChat> = io { db.getChatsPage(page * pageSize, pageSize) }

    override suspend fun getLatestChat(): TChat? = io { db.getLatestChat() }

    override suspend fun getUnreadCount(): Int = io { db.getTotalUnread() }

    override suspend fun setChatPinned(chatId: Long, pinned: Boolean) {
        io { db.setChatPinned(chatId, pinned) }
        forget(chatId)
    }

    override suspend fun updateChatState(chatId: Long, messageId: Long, time: Long) {
        io { db.updateChatState(chatId, messageId, time) }
        forget(chatId)
    }

    /** Stores what the server said about the chat; the row keeps its last message. */
    override suspend fun upsertChat(update: ChatBasicInfo): UpsertResult = io {
        // Keeps the stored row's lastMessageId, or 0 when the chat is not stored yet, so an update
        // from the server does not clear the chat's last message.
        db.upsertChat(update.toTChat(db.getChat(update.chatId)?.lastMessageId ?: 0L)).also { forget(update.chatId) }
    }

    override suspend fun getChatsByUserIds(userIds: List<Long>): List<TChat> = io { db.getChatsByUserIds(userIds) }

    override suspend fun getChatsNotIn(userIds: List<Long>, limit: Int): List<TChat> = io { db.getChatsNotInUsers(userIds, limit) }

    override suspend fun setUnreadCount(chatId: Long, unreadCount: Int): Int {
        return io { db.setChatUnread(chatId, unreadCount) }.also { forget(chatId) }
    }
}

/** The message table; upsert goes through MessageDaoWrapperImpl (matching by row, id or seq). */
class MessageDaoImpl(private val db: IMDB) : MessageDao {
    /**
     * Built once per DAO and shared by upsert and getLocalMessage.
     */
    private val wrapper = MessageDaoWrapperImpl(db, db.messageDao())

    private suspend fun <T> io(block: () -> T): T = withContext(Dispatchers.IO) { block() }

    override suspend fun countByStatus(chatId: Long, status: SendStatus): Int = io { db.countByStatus(chatId, status) }

    override suspend fun deleteMessage(chatId: Long, messageId: Long) {
        io { db.deleteMessage(chatId, messageId) }
    }

    /** The oldest message of the chat after messageId (0: the oldest of all). */
    override suspend fun getFirstMessage(chatId: Long, messageId: Long): TMessage? = io {
        // Limit 1 gives only the next message, or null when there is none.
        db.getMessagesAfter(chatId, messageId, 1).firstOrNull()
    }

    override suspend fun getLastMessage(chatId: Long): TMessage? = io { db.getLastMessage(chatId) }

    override suspend fun getLocalMessage(chatId: Long, messageId: Long): LocalMessage? = wrapper.getMessageStatus(chatId, messageId)

    override suspend fun getMessageById(messageId: Long): TMessage? = io { db.getMessageById(messageId) }

    override suspend fun getMessageCount(chatId: Long): Int = io { db.getMessageCount(chatId) }

    override suspend fun getMessageInChat(chatId: Long, messageId: Long): TMessage? = io { db.getMessageInChat(chatId, messageId) }

    override suspend fun getMessagesAfter(chatId: Long, messageId: Long, limit: Int): List<TMessage> =
        io { db.getMessagesAfter(chatId, messageId, limit) }

    override suspend fun getMessagesBefore(chatId: Long, messageId: Long, limit: Int): List<TMessage> =
        io { db.getMessagesBefore(chatId, messageId, limit) }

    override suspend fun getMessagesByType(chatId: Long, type: MessageType, limit: Int): List<TMessage> =
        io { db.getMessagesByType(chatId, type, limit) }

    /** The page-th page (from 0) of pageSize messages, counted back from the newest; oldest first. */
    override suspend fun getMessagesPage(chatId: Long, page: Int, pageSize: Int): List<TMessage> =
        io { db.getMessagesPage(chatId, page * pageSize, pageSize) }

    override suspend fun getUnreadMessageCount(chatId: Long): Int = io { db.getUnreadMessageCount(chatId) }

    override suspend fun updateSendStatus(chatId: Long, messageId: Long, status: SendStatus): Int =
        io { db.updateSendStatus(chatId, messageId, status) }

    override suspend fun upsertMessage(message: TMessage): UpsertResult = wrapper.upsert(message)

    /**
     * Null when the row exists but belongs to another chat, so a local id from a different chat
     * never matches.
     */
    override suspend fun findMessageInChat(primaryId: Long, chatId: Long): TMessage? =
        io { db.getMessageById(primaryId)?.takeIf { it.chatId == chatId } }

    /**
     * Built from the row here, without going through the wrapper's getMessageStatus.
     */
    override suspend fun findLocalMessage(primaryId: Long, chatId: Long): LocalMessage? =
        findMessageInChat(primaryId, chatId)?.let { LocalMessage(it.primaryId, it.chatId, it.messageId, it.seq, it.state, it.isRead) }

    override suspend fun getMessageBySeq(chatId: Long, seq: Long): TMessage? = io { db.findMessageBySeq(chatId, seq) }

    override suspend fun deleteById(primaryId: Long): Int = io { db.deleteMessageById(primaryId) }

    override suspend fun deleteMessagesInChat(chatId: Long): Int = io { db.deleteMessagesInChat(chatId) }

    override suspend fun markAllMessagesRead(chatId: Long): Int = io { db.markAllMessagesRead(chatId) }

    /**
     * Matches by local row id, while the overload at the top matches by chatId and messageId.
     */
    override suspend fun updateSendStatus(primaryId: Long, status: SendStatus): Int = io { db.updateSendStatusById(primaryId, status) }

    /**
     * Matches by seq. A message this device sent keeps its seq as the server's rand (sendMedia and
     * pbToEntityMessage), so its row can be found before the message has a server id.
     */
    override suspend fun updateSendStatusBySeq(chatId: Long, seq: Long, status: SendStatus): Int =
        io { db.updateSendStatusBySeq(chatId, seq, status) }
}
