/*
 * Keeps one signed-in user's IM store in an SQLite file named after the user id, with tables for
 * messages, chats and users. Each table is read through a query helper that turns cursor rows into
 * TMessage, TChat or TUser, and is written from ContentValues built from those same types. The
 * message queries are also offered as a MessageDao object that forwards to this class's own
 * methods. There are two transaction paths: withTransaction, a suspend entry that queues callers
 * on a Mutex and runs them on a private single thread, and inTransaction, a plain one used by the
 * upserts on the calling thread.
 */
package pub.fury.im.db

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.im.db.model.LocalMessage
import app.im.db.room.MessageDao
import app.im.domain.entity.ChatType
import app.im.domain.entity.LockType
import app.im.domain.entity.MessageType
import app.im.domain.entity.SendStatus
import pub.fury.im.db.result.UpsertResult
import pub.fury.im.db.table.TChat
import pub.fury.im.db.table.TLockInfo
import pub.fury.im.db.table.TMessage
import pub.fury.im.db.table.TUser
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.util.Date
import java.util.concurrent.Executors
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

/**
 * The local IM database of one signed-in user (file im_<userId>.db): messages, chats and the
 * profiles of the users in them. Written by hand over SQLite in the plainest form (no Room
 * annotation processing in this build); every value goes in as a parameter.
 */
class IMDB(context: Context, val userId: Long) :
    SQLiteOpenHelper(context, "im_$userId.db", null, VERSION) {

    /**
     * SQLiteOpenHelper calls this only when the file has no schema yet, or from onUpgrade after
     * every table has been dropped.
     */
    override fun onCreate(db: SQLiteDatabase) {
        // primary_id is the local row key that AUTOINCREMENT assigns. message_id and seq have no
        // uniqueness constraint, so the lookups by them take the first matching row. The flag and
        // value columns are nullable and are written and read back as they stand.
        db.execSQL(
            "CREATE TABLE t_message (primary_id INTEGER PRIMARY KEY AUTOINCREMENT, message_id INTEGER NOT NULL, " +
                "chat_id INTEGER NOT NULL, seq INTEGER NOT NULL, content BLOB, type INTEGER NOT NULL, chat_type INTEGER NOT NULL, " +
                "send_time INTEGER NOT NULL, sender_id INTEGER NOT NULL, receiver_id INTEGER NOT NULL, is_revoke INTEGER NOT NULL, " +
                "is_hide INTEGER NOT NULL, state INTEGER NOT NULL, ext TEXT, update_time INTEGER NOT NULL, is_read INTEGER NOT NULL, " +
                "flag1 INTEGER, flag2 INTEGER, flag3 INTEGER, flag4 INTEGER, flag5 INTEGER, " +
                "value1 TEXT, value2 TEXT, value3 TEXT, value4 TEXT, value5 TEXT, is_delete INTEGER NOT NULL DEFAULT 0)"
        )
        // Serves the lookups by chat and message_id, such as getMessageInChat, updateSendStatus
        // and deleteMessage.
        db.execSQL("CREATE INDEX i_message_chat ON t_message (chat_id, message_id)")
        // Serves findMessageBySeq and updateSendStatusBySeq.
        db.execSQL("CREATE INDEX i_message_seq ON t_message (chat_id, seq)")
        // chat_id is the primary key, so the CONFLICT_REPLACE insert in upsertChat replaces the
        // whole row with that id. The three lock columns are all NULL when the chat has no lock.
        db.execSQL(
            "CREATE TABLE chats (chat_id INTEGER PRIMARY KEY, user_id INTEGER NOT NULL, type INTEGER NOT NULL, " +
                "last_message_id INTEGER NOT NULL, unread_count INTEGER NOT NULL, is_locked INTEGER, lock_type INTEGER, " +
                "lock_message TEXT, is_pin INTEGER NOT NULL, is_hide INTEGER NOT NULL, update_time INTEGER NOT NULL)"
        )
        // Serves getChatByUserId, which looks chats up by their partner.
        db.execSQL("CREATE INDEX i_chausers ON chats (user_id)")
        // user_id is the primary key that saveUser's CONFLICT_REPLACE insert replaces on. Every
        // other column is nullable.
        db.execSQL(
            "CREATE TABLE users (user_id INTEGER PRIMARY KEY, nickname TEXT, comment TEXT, avatar_url TEXT, sex INTEGER, " +
                "age INTEGER, video_bg_url TEXT, is_vip INTEGER, is_online INTEGER, is_friend INTEGER, is_name_auth INTEGER, " +
                "is_human_auth INTEGER, is_mobile_auth INTEGER, is_busy INTEGER, has_coin INTEGER, video_price INTEGER, " +
                "voice_price INTEGER, update_time INTEGER)"
        )
    }

    /**
     * Drops every table, including names that onCreate does not create, and then rebuilds the
     * schema. Any version change therefore leaves the user with no stored messages, chats or
     * users.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS t_message")
        db.execSQL("DROP TABLE IF EXISTS chats")
        db.execSQL("DROP TABLE IF EXISTS t_chat")
        db.execSQL("DROP TABLE IF EXISTS t_user")
        db.execSQL("DROP TABLE IF EXISTS users")
        onCreate(db)
    }

    // ---------------------------------------------------------------- messages

    /** The queries of the message table. */
    fun messageDao(): MessageDao = messages

    /**
     * Each DAO call forwards to a method of this class. Where the DAO method has the same name and
     * arguments as the class method, the call is written as this@IMDB; otherwise it would resolve
     * to the DAO method itself and recurse.
     */
    private val messages = object : MessageDao {
        override suspend fun getLatestMessage(chatId: Long) = getLastMessage(chatId)
        override suspend fun getOlderMessages(chatId: Long, beforeId: Long, limit: Int) = getMessagesBefore(chatId, beforeId, limit)
        override suspend fun getNewerMessages(chatId: Long, afterId: Long, limit: Int) = getMessagesAfter(chatId, afterId, limit)
        // Sets the send state of every message in the chat at once, not just one message.
        override suspend fun updateChatSendState(chatId: Long, sendState: SendStatus) = writableDatabase.update(
            "t_message", ContentValues().apply { put("state", sendState.code) }, "chat_id = ?", arrayOf(chatId.toString())
        )
        override suspend fun getMessageByPrimaryId(primaryId: Long) = getMessageById(primaryId)
        override suspend fun deleteChatMessages(chatId: Long) = deleteMessagesInChat(chatId)
        override suspend fun getMessagesPage(chatId: Long, offset: Int, limit: Int) = this@IMDB.getMessagesPage(chatId, offset, limit)
        override suspend fun getMessageById(chatId: Long, messageId: Long) = getMessageInChat(chatId, messageId)
        override suspend fun getMessageBySeq(chatId: Long, seq: Long) = findMessageBySeq(chatId, seq)
        // insertOrThrow throws an SQLException when the row cannot be inserted, instead of
        // returning -1. It returns the new row id.
        override suspend fun insert(message: TMessage) = writableDatabase.insertOrThrow("t_message", null, messageValues(message))
        override suspend fun update(message: TMessage) = writableDatabase.update(
            "t_message", messageValues(message), "primary_id = ?", arrayOf(message.primaryId.toString())
        )
        override suspend fun clearUnread(chatId: Long) = markAllMessagesRead(chatId)
        // A null type means any type: the chat's newest limit messages.
        override suspend fun getMessagesByType(chatId: Long, type: MessageType?, limit: Int) =
            if (type == null) getLatestMessages(chatId, limit) else this@IMDB.getMessagesByType(chatId, type, limit)
        override suspend fun updateMessageSendState(chatId: Long, messageId: Long, sendState: SendStatus) =
            updateSendStatus(chatId, messageId, sendState)
        override suspend fun deleteMessage(chatId: Long, messageId: Long) = this@IMDB.deleteMessage(chatId, messageId)
        // Null when the chat has no such message. Otherwise the full row is reduced to its ids,
        // seq, send state and read flag.
        override suspend fun getMessageStatus(chatId: Long, messageId: Long) = getMessageInChat(chatId, messageId)?.let {
            LocalMessage(it.primaryId, it.chatId, it.messageId, it.seq, it.state, it.isRead)
        }
    }

    /**
     * Only one withTransaction block holds this lock at a time. The others suspend until it is
     * released, in the order the Mutex hands it out.
     */
    private val transactionLock = Mutex()

    /** Transactions run on one thread of their own: SQLite binds a transaction to its thread. */
    private val transactionThread = Executors.newSingleThreadExecutor { r -> Thread(r, "im-db-tx-$userId") }.asCoroutineDispatcher()

    /**
     * Closes the database before shutting down the transaction thread.
     */
    override fun close() {
        super.close()
        transactionThread.close()
    }

    /**
     * Marks a coroutine context as running inside a transaction of db. withTransaction compares db
     * by identity, so a transaction on another user's IMDB does not count as the same one.
     */
    private class Transaction(val db: IMDB) : AbstractCoroutineContextElement(Key) {
        companion object Key : CoroutineContext.Key<Transaction>
    }

    /**
     * Runs block as one transaction on this database: other transactions wait, and a block that
     * throws leaves nothing of its writes. A transaction opened inside another joins it.
     */
    suspend fun <R> withTransaction(block: suspend () -> R): R {
        // Joins the outer transaction when this coroutine is already inside one on this same
        // database. Mutex is not reentrant, so without this check a nested call would wait forever
        // for the lock its own caller holds.
        if (coroutineContext[Transaction]?.db === this) return block()
        return transactionLock.withLock {
            // Moves the block onto the transaction thread and adds the marker that nested calls
            // check for.
            withContext(transactionThread + Transaction(this)) {
                val db = writableDatabase
                // beginTransaction is bound to the current thread, which is why the block must
                // stay on the transaction thread.
                db.beginTransaction()
                try {
                    val result = block()
                    // Reached only when block returns normally. If block throws, endTransaction
                    // runs without this mark and rolls every write back.
                    db.setTransactionSuccessful()
                    result
                } finally {
                    db.endTransaction()
                }
            }
        }
    }

    /**
     * The limit "1" with no order: for a primary key this finds at most one row anyway.
     */
    fun getMessageById(primaryId: Long): TMessage? =
        queryMessages("primary_id = ?", arrayOf(primaryId.toString()), null, "1").firstOrNull()

    /**
     * With no ORDER BY, if several rows share this chat and message_id, SQLite decides which one
     * is returned.
     */
    fun getMessageInChat(chatId: Long, messageId: Long): TMessage? =
        queryMessages("chat_id = ? AND message_id = ?", arrayOf(chatId.toString(), messageId.toString()), null, "1").firstOrNull()

    /**
     * Same as the message_id lookup, but by seq. If seq repeats within a chat, the row returned is
     * whichever SQLite finds first.
     */
    fun findMessageBySeq(chatId: Long, seq: Long): TMessage? =
        queryMessages("chat_id = ? AND seq = ?", arrayOf(chatId.toString(), seq.toString()), null, "1").firstOrNull()

    /** The newest message of the chat (by send time, then row). */
    fun getLastMessage(chatId: Long): TMessage? =
        queryMessages("chat_id = ?", arrayOf(chatId.toString()), "send_time DESC, primary_id DESC", "1").firstOrNull()

    /** The newest `limit` messages, oldest first. */
    fun getLatestMessages(chatId: Long, limit: Int): List<TMessage> =
        queryMessages("chat_id = ?", arrayOf(chatId.toString()), "send_time DESC, primary_id DESC", limit.toString()).reversed()

    /** The page of `limit` messages older than the given row, oldest first (paging back through history). */
    fun getMessagesBefore(chatId: Long, primaryId: Long, limit: Int): List<TMessage> =
        queryMessages("chat_id = ? AND primary_id < ?", arrayOf(chatId.toString(), primaryId.toString()),
            "primary_id DESC", limit.toString()).reversed()

    /** Up to `limit` messages newer than the given row, oldest first. */
    fun getMessagesAfter(chatId: Long, primaryId: Long, limit: Int): List<TMessage> =
        queryMessages("chat_id = ? AND primary_id > ?", arrayOf(chatId.toString(), primaryId.toString()),
            "primary_id ASC", limit.toString())

    /**
     * Takes the newest limit rows of this type by primary_id, then reverses them so the list reads
     * oldest first.
     */
    fun getMessagesByType(chatId: Long, type: MessageType, limit: Int): List<TMessage> =
        queryMessages("chat_id = ? AND type = ?", arrayOf(chatId.toString(), type.code.toString()),
            "primary_id DESC", limit.toString()).reversed()

    /**
     * "offset,limit" is SQLite's LIMIT offset, count form, counted from the newest row. For
     * example, offset 20 and limit 20 give the 21st to 40th newest messages, returned oldest
     * first. This orders by primary_id, while getLatestMessages orders by send_time first.
     */
    fun getMessagesPage(chatId: Long, offset: Int, limit: Int): List<TMessage> =
        queryMessages("chat_id = ?", arrayOf(chatId.toString()), "primary_id DESC", "$offset,$limit").reversed()

    /**
     * 0 when the chat has no messages.
     */
    fun getMessageCount(chatId: Long): Int =
        count("SELECT COUNT(*) FROM t_message WHERE chat_id = ?", chatId.toString())

    /**
     * Counts only unread messages that this user received (receiver_id is the owner's id).
     * Messages the user sent never count, whatever their is_read value.
     */
    fun getUnreadMessageCount(chatId: Long): Int =
        count("SELECT COUNT(*) FROM t_message WHERE chat_id = ? AND is_read = 0 AND receiver_id = ?", chatId.toString(), userId.toString())

    /**
     * How many of the chat's messages are in the given send state.
     */
    fun countByStatus(chatId: Long, status: SendStatus): Int =
        count("SELECT COUNT(*) FROM t_message WHERE chat_id = ? AND state = ?", chatId.toString(), status.code.toString())

    /**
     * Returns the number of rows changed: 0 when the chat has no such message, and more than 1 if
     * message_id repeats.
     */
    fun updateSendStatus(chatId: Long, messageId: Long, status: SendStatus): Int = writableDatabase.update(
        "t_message", ContentValues().apply { put("state", status.code) },
        "chat_id = ? AND message_id = ?", arrayOf(chatId.toString(), messageId.toString())
    )

    /**
     * Changes at most one row, since primary_id is unique.
     */
    fun updateSendStatusById(primaryId: Long, status: SendStatus): Int = writableDatabase.update(
        "t_message", ContentValues().apply { put("state", status.code) },
        "primary_id = ?", arrayOf(primaryId.toString())
    )

    /**
     * Every row of the chat with this seq gets the new state.
     */
    fun updateSendStatusBySeq(chatId: Long, seq: Long, status: SendStatus): Int = writableDatabase.update(
        "t_message", ContentValues().apply { put("state", status.code) },
        "chat_id = ? AND seq = ?", arrayOf(chatId.toString(), seq.toString())
    )

    /**
     * Touches only rows that are still unread, so the count returned is how many have just become
     * read.
     */
    fun markAllMessagesRead(chatId: Long): Int = writableDatabase.update(
        "t_message", ContentValues().apply { put("is_read", 1) },
        "chat_id = ? AND is_read = 0", arrayOf(chatId.toString())
    )

    /**
     * Returns how many rows were deleted; 0 when nothing matched.
     */
    fun deleteMessage(chatId: Long, messageId: Long): Int =
        writableDatabase.delete("t_message", "chat_id = ? AND message_id = ?", arrayOf(chatId.toString(), messageId.toString()))

    /**
     * Deletes by the local row key, so at most one row.
     */
    fun deleteMessageById(primaryId: Long): Int =
        writableDatabase.delete("t_message", "primary_id = ?", arrayOf(primaryId.toString()))

    /**
     * Deletes only the chat's messages. The row in chats stays and is left to deleteChat.
     */
    fun deleteMessagesInChat(chatId: Long): Int =
        writableDatabase.delete("t_message", "chat_id = ?", arrayOf(chatId.toString()))

    /**
     * Passing null for the columns selects them all. use closes the cursor even when reading a row
     * throws. limit is handed to SQL LIMIT as given, so it may be a count or "offset,count".
     */
    private fun queryMessages(where: String, args: Array<String>, order: String?, limit: String?): List<TMessage> =
        readableDatabase.query("t_message", null, where, args, null, null, order, limit).use { c ->
            val out = ArrayList<TMessage>(c.count)
            while (c.moveToNext()) out.add(readMessage(c))
            out
        }

    private fun messageValues(m: TMessage) = ContentValues().apply {
        // primary_id is left out when it is 0 or less, so an insert gets a new id from
        // AUTOINCREMENT. A positive id is written, so update keeps the same row.
        if (m.primaryId > 0) put("primary_id", m.primaryId)
        put("message_id", m.messageId)
        put("chat_id", m.chatId)
        put("seq", m.seq)
        put("content", m.content)
        put("type", m.type.code)
        put("chat_type", m.chatType.code)
        // The Date goes in as milliseconds since the epoch, and readMessage rebuilds it from that
        // number.
        put("send_time", m.sendTime.time)
        put("sender_id", m.senderId)
        put("receiver_id", m.receiverId)
        // Booleans are stored as 1 or 0 through the int helper, and are read back as "not 0".
        put("is_revoke", m.isRevoke.int)
        put("is_hide", m.isHide.int)
        put("state", m.state.code)
        put("ext", m.ext)
        put("update_time", m.updateTime)
        put("is_read", m.isRead.int)
        put("flag1", m.flag1); put("flag2", m.flag2); put("flag3", m.flag3); put("flag4", m.flag4); put("flag5", m.flag5)
        put("value1", m.value1); put("value2", m.value2); put("value3", m.value3); put("value4", m.value4); put("value5", m.value5)
        put("is_delete", m.isDelete.int)
    }

    /**
     * A NULL content becomes an empty array and a NULL ext becomes an empty string. Codes that
     * match no enum value become MessageType.Unknown, ChatType.Unknown or SendStatus.INIT.
     */
    private fun readMessage(c: Cursor) = TMessage(
        primaryId = c.long("primary_id"),
        messageId = c.long("message_id"),
        chatId = c.long("chat_id"),
        seq = c.long("seq"),
        content = c.getBlob(c.getColumnIndexOrThrow("content")) ?: ByteArray(0),
        type = MessageType.values().firstOrNull { it.code == c.int("type") } ?: MessageType.Unknown,
        chatType = ChatType.values().firstOrNull { it.code == c.int("chat_type") } ?: ChatType.Unknown,
        sendTime = Date(c.long("send_time")),
        senderId = c.long("sender_id"),
        receiverId = c.long("receiver_id"),
        isRevoke = c.int("is_revoke") != 0,
        isHide = c.int("is_hide") != 0,
        state = SendStatus.values().firstOrNull { it.code == c.int("state") } ?: SendStatus.INIT,
        ext = c.str("ext") ?: "",
        updateTime = c.long("update_time"),
        isRead = c.int("is_read") != 0,
        flag1 = c.int("flag1"), flag2 = c.int("flag2"), flag3 = c.int("flag3"), flag4 = c.int("flag4"), flag5 = c.int("flag5"),
        value1 = c.str("value1"), value2 = c.str("value2"), value3 = c.str("value3"), value4 = c.str("value4"), value5 = c.str("value5"),
        isDelete = c.int("is_delete") != 0,
    )

    // ---------------------------------------------------------------- chats

    fun upsertChat(chat: TChat): UpsertResult = inTransaction {
        // The read and the write happen inside one transaction, so what counts as existing is the
        // row as it stands within that transaction.
        val existing = getChat(chat.chatId)
        // Compares by TChat's equals. When it matches, nothing is written and Unchanged is
        // returned.
        if (existing == chat) return@inTransaction UpsertResult.Unchanged(chat.chatId)
        // CONFLICT_REPLACE swaps in the whole row keyed by chat_id, so fields left unset in chat
        // overwrite the stored ones too.
        writableDatabase.insertWithOnConflict("chats", null, chatValues(chat), SQLiteDatabase.CONFLICT_REPLACE)
        if (existing == null) UpsertResult.Inserted(chat.chatId) else UpsertResult.Updated(chat.chatId)
    }

    /**
     * chat_id is the primary key, so there is at most one row.
     */
    fun getChat(chatId: Long): TChat? = queryChats("chat_id = ?", arrayOf(chatId.toString()), null).firstOrNull()

    /**
     * If a partner has several chats, the fixed order of queryChats makes this the pinned one
     * first, then the most recently updated.
     */
    fun getChatByUserId(userId: Long): TChat? = queryChats("user_id = ?", arrayOf(userId.toString()), "1").firstOrNull()

    /** Chats for the list: pinned first, then the most recently updated. */
    fun getChatsPage(offset: Int, limit: Int): List<TChat> =
        queryChats("is_hide = 0", emptyArray(), "$offset,$limit")

    /**
     * One query per id. Ids with no chat are dropped, and the result keeps the order of the input.
     */
    fun getChatsByIds(chatIds: List<Long>): List<TChat> =
        chatIds.mapNotNull { getChat(it) }

    fun getChatsByUserIds(userIds: List<Long>): List<TChat> =
        userIds.mapNotNull { getChatByUserId(it) }

    /**
     * Loads every chat, including hidden ones, and filters in memory. Membership in a List is
     * checked one element at a time.
     */
    fun getChatsNotIn(chatIds: List<Long>): List<TChat> =
        queryChats(null, emptyArray(), null).filter { it.chatId !in chatIds }

    /** Chats whose partner is not among userIds, at most limit. */
    fun getChatsNotInUsers(userIds: List<Long>, limit: Int): List<TChat> =
        queryChats(null, emptyArray(), null).filter { it.userId !in userIds }.take(limit)

    fun getChatList(): List<TChat> = queryChats(null, emptyArray(), null)

    /**
     * Ignores pinning: the chat with the largest update_time among all chats, hidden ones
     * included. Null when there are none.
     */
    fun getLatestChat(): TChat? = queryChats(null, emptyArray(), null).maxByOrNull { it.updateTime }

    /**
     * Moves the chat's last message and update time. 0 rows when the chat does not exist.
     */
    fun updateChatState(chatId: Long, lastMessageId: Long, time: Long): Int = writableDatabase.update(
        "chats", ContentValues().apply { put("last_message_id", lastMessageId); put("update_time", time) },
        "chat_id = ?", arrayOf(chatId.toString())
    )

    /**
     * Overwrites the stored count. It is not derived from the messages table.
     */
    fun setChatUnread(chatId: Long, unread: Int): Int = writableDatabase.update(
        "chats", ContentValues().apply { put("unread_count", unread) }, "chat_id = ?", arrayOf(chatId.toString())
    )

    fun setChatPinned(chatId: Long, pinned: Boolean): Int = writableDatabase.update(
        "chats", ContentValues().apply { put("is_pin", pinned.int) }, "chat_id = ?", arrayOf(chatId.toString())
    )

    /**
     * SUM over no rows is NULL, and COALESCE turns that into 0, so no visible chats gives a total
     * of 0.
     */
    fun getTotalUnread(): Int = count("SELECT COALESCE(SUM(unread_count), 0) FROM chats WHERE is_hide = 0")

    fun deleteChat(chatId: Long): Int = writableDatabase.delete("chats", "chat_id = ?", arrayOf(chatId.toString()))

    /**
     * Every chat query sorts pinned chats first, then by newest update_time.
     */
    private fun queryChats(where: String?, args: Array<String>, limit: String?): List<TChat> =
        readableDatabase.query("chats", null, where, args, null, null, "is_pin DESC, update_time DESC", limit).use { c ->
            val out = ArrayList<TChat>(c.count)
            while (c.moveToNext()) {
                // lock_type decides whether a lock exists: NULL means the chat has no lock,
                // whatever is_locked holds.
                val lockType = c.getColumnIndexOrThrow("lock_type")
                out.add(
                    TChat(
                        chatId = c.long("chat_id"),
                        userId = c.long("user_id"),
                        type = ChatType.values().firstOrNull { it.code == c.int("type") } ?: ChatType.Unknown,
                        lastMessageId = c.long("last_message_id"),
                        unreadCount = c.int("unread_count"),
                        chatLock = if (c.isNull(lockType)) null else TLockInfo(
                            c.int("is_locked") != 0,
                            LockType.values().firstOrNull { it.code == c.getInt(lockType) } ?: LockType.Unknown,
                            c.str("lock_message"),
                        ),
                        isPin = c.int("is_pin") != 0,
                        isHide = c.int("is_hide") != 0,
                        updateTime = c.long("update_time"),
                    )
                )
            }
            out
        }

    private fun chatValues(t: TChat) = ContentValues().apply {
        put("chat_id", t.chatId)
        put("user_id", t.userId)
        put("type", t.type.code)
        put("last_message_id", t.lastMessageId)
        put("unread_count", t.unreadCount)
        // A missing lock writes all three lock columns as NULL, so queryChats reads it back as
        // null, and both sides agree.
        val lock = t.chatLock
        if (lock == null) {
            putNull("is_locked"); putNull("lock_type"); putNull("lock_message")
        } else {
            put("is_locked", lock.isLocked.int); put("lock_type", lock.lockType.code); put("lock_message", lock.lockMessage)
        }
        put("is_pin", t.isPin.int)
        put("is_hide", t.isHide.int)
        put("update_time", t.updateTime)
    }

    // ---------------------------------------------------------------- users

    fun saveUser(user: TUser): UpsertResult = inTransaction {
        // Same pattern as upsertChat: an equal stored user returns Unchanged, and otherwise the
        // whole row is replaced by user_id.
        val existing = getUserById(user.userId)
        if (existing == user) return@inTransaction UpsertResult.Unchanged(user.userId)
        writableDatabase.insertWithOnConflict("users", null, userValues(user), SQLiteDatabase.CONFLICT_REPLACE)
        if (existing == null) UpsertResult.Inserted(user.userId) else UpsertResult.Updated(user.userId)
    }

    /**
     * At most one row, since user_id is the primary key.
     */
    fun getUserById(userId: Long): TUser? = queryUsers("user_id = ?", arrayOf(userId.toString()), null).firstOrNull()

    /**
     * Pages in user_id order, using SQLite's "offset,count" LIMIT form.
     */
    fun getUsersPage(limit: Int, offset: Long): List<TUser> = queryUsers(null, emptyArray(), "$offset,$limit")

    /** Users whose profile was last synced before the given time (ms). */
    fun getUsersUpdatedBefore(time: Long, limit: Int): List<TUser> =
        queryUsers("update_time < ?", arrayOf(time.toString()), limit.toString())

    /**
     * Counts every stored user.
     */
    fun getUserCount(): Int = count("SELECT COUNT(*) FROM users")

    /**
     * A null where clause deletes every row of users.
     */
    fun clearUsers() {
        writableDatabase.delete("users", null, null)
    }

    /**
     * Sorted by user_id, the same order as getUsersPage.
     */
    private fun queryUsers(where: String?, args: Array<String>, limit: String?): List<TUser> =
        readUsers(readableDatabase.query("users", null, where, args, null, null, "user_id", limit))

    /** Users of a SELECT over the users table (users.* columns); every value goes in as a parameter. */
    fun rawUsers(sql: String, vararg args: String): List<TUser> = readUsers(readableDatabase.rawQuery(sql, args))

    /**
     * Looks columns up by name, so any cursor that carries these users columns works. NULL texts
     * become empty strings. The cursor is closed even if mapping a row throws.
     */
    private fun readUsers(cursor: Cursor): List<TUser> =
        cursor.use { c ->
            val out = ArrayList<TUser>(c.count)
            while (c.moveToNext()) out.add(
                TUser(
                    userId = c.long("user_id"),
                    nickname = c.str("nickname") ?: "",
                    comment = c.str("comment") ?: "",
                    avatarUrl = c.str("avatar_url") ?: "",
                    sex = c.int("sex"),
                    age = c.int("age"),
                    videoBgUrl = c.str("video_bg_url") ?: "",
                    isVip = c.int("is_vip") != 0,
                    isOnline = c.int("is_online") != 0,
                    isFriend = c.int("is_friend") != 0,
                    isNameAuth = c.int("is_name_auth") != 0,
                    isHumanAuth = c.int("is_human_auth") != 0,
                    isMobileAuth = c.int("is_mobile_auth") != 0,
                    isBusy = c.int("is_busy") != 0,
                    hasCoin = c.int("has_coin") != 0,
                    videoPrice = c.int("video_price"),
                    voicePrice = c.int("voice_price"),
                    updateTime = c.long("update_time"),
                )
            )
            out
        }

    /**
     * Writes every column, so the CONFLICT_REPLACE insert in saveUser leaves nothing of the old
     * row.
     */
    private fun userValues(u: TUser) = ContentValues().apply {
        put("user_id", u.userId); put("nickname", u.nickname); put("comment", u.comment); put("avatar_url", u.avatarUrl)
        put("sex", u.sex); put("age", u.age); put("video_bg_url", u.videoBgUrl); put("is_vip", u.isVip.int)
        put("is_online", u.isOnline.int); put("is_friend", u.isFriend.int); put("is_name_auth", u.isNameAuth.int)
        put("is_human_auth", u.isHumanAuth.int); put("is_mobile_auth", u.isMobileAuth.int); put("is_busy", u.isBusy.int)
        put("has_coin", u.hasCoin.int); put("video_price", u.videoPrice); put("voice_price", u.voicePrice)
        put("update_time", u.updateTime)
    }

    // ---------------------------------------------------------------- helpers

    /** Runs block as one SQLite transaction of this thread (nested in its own, as on the transaction thread): it waits for the connection, holding no lock. */
    private fun <R> inTransaction(block: () -> R): R {
        // On the transaction thread inside withTransaction, beginTransaction nests in the open
        // transaction, and only the outer end commits.
        val db = writableDatabase
        db.beginTransaction()
        try {
            // The early return@inTransaction of the upserts is an ordinary return from block, so
            // it is marked successful too, with nothing written.
            return block().also { db.setTransactionSuccessful() }
        } finally {
            // Without the success mark, this rolls back whatever block wrote before it threw.
            db.endTransaction()
        }
    }

    /**
     * Reads the first column of the first row, and gives 0 when the query returns no rows.
     */
    private fun count(sql: String, vararg args: String): Int =
        readableDatabase.rawQuery(sql, args).use { c -> if (c.moveToFirst()) c.getInt(0) else 0 }

    /**
     * Booleans stored as 1 or 0 in the INTEGER columns.
     */
    private val Boolean.int get() = if (this) 1 else 0
    private fun Cursor.long(name: String) = getLong(getColumnIndexOrThrow(name))
    private fun Cursor.int(name: String) = getInt(getColumnIndexOrThrow(name))
    /**
     * SQL NULL is returned as Kotlin null, not as an empty string.
     */
    private fun Cursor.str(name: String): String? = getColumnIndexOrThrow(name).let { if (isNull(it)) null else getString(it) }

    companion object {
        /**
         * Raising this number makes SQLiteOpenHelper call onUpgrade on existing files, and
         * onUpgrade wipes every table.
         */
        const val VERSION = 2
    }
}
