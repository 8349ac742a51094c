/*
 * A user store that keeps an in-memory cache, keyed by user id, in front of the IMDB database.
 * Writes compare the incoming user with the cached copy field by field and skip the database when
 * nothing differs; otherwise the user is time-stamped, cached and saved inside a transaction.
 * Lookups by id try the cache first, fall back to a single-row query and cache any hit. Calling
 * preload early fills the cache, so later upserts can spot unchanged users. Every cache read and
 * write locks on the cache object itself.
 */
package app.im.db.dao

import android.util.Log
import app.chat.message.CacheEntry
import pub.fury.im.db.IMDB
import pub.fury.im.db.maxMessageLength
import pub.fury.im.db.result.UpsertResult
import pub.fury.im.db.table.TUser
import app.debug.DebugFlags

class UserDaoWrapperImpl(
    private val db: IMDB,
) : UserDao {

    private val logTag = "OKIM/DB/DAO/USER"

    /**
     * Capacity comes from maxMessageLength(); the cache is built on first access.
     */
    val userCache: CacheEntry<Long, TUser> by lazy { CacheEntry(maxMessageLength()) }

    override suspend fun upsert(user: TUser): UpsertResult {
        return db.withTransaction {
            val userId = user.userId
            val cachedUser = getCachedUser(userId)

            // 判断数据是否相等
            if (cachedUser != null
                && user.nickname == cachedUser.nickname
                && user.avatarUrl == cachedUser.avatarUrl
                && user.isMobileAuth == cachedUser.isMobileAuth
                && user.isNameAuth == cachedUser.isNameAuth
                && user.isHumanAuth == cachedUser.isHumanAuth
                && user.isOnline == cachedUser.isOnline
                && user.comment == cachedUser.comment
                && user.hasCoin == cachedUser.hasCoin
                && user.videoBgUrl == cachedUser.videoBgUrl
                && user.age == cachedUser.age
                && user.videoPrice == cachedUser.videoPrice
                && user.voicePrice == cachedUser.voicePrice
                && user.isVip == cachedUser.isVip
                && user.flag1 == cachedUser.flag1
                && user.flag2 == cachedUser.flag2
                && user.flag3 == cachedUser.flag3
                && user.flag4 == cachedUser.flag4
                && user.flag5 == cachedUser.flag5
                && user.value1 == cachedUser.value1
                && user.value2 == cachedUser.value2
                && user.value3 == cachedUser.value3
                && user.value4 == cachedUser.value4
                && user.value5 == cachedUser.value5
                && user.extraInfo == cachedUser.extraInfo
            ) {
                return@withTransaction UpsertResult.Unchanged(userId)
            }
            // The time is stamped only on a real change, and on the same object that gets cached,
            // so the cache and the saved row carry the same value.
            user.updateTime = System.currentTimeMillis()

            // 缓存用户
            cacheUser(user)

            // 更新用户
            db.saveUser(user)

            // Only the cache is checked, so a user already saved but not currently cached is still
            // reported as Inserted.
            if (cachedUser == null) {
                UpsertResult.Inserted(userId)
            } else {
                UpsertResult.Updated(userId)
            }
        }
    }

    /**
     * The empty placeholder is returned without being cached or saved.
     */
    override suspend fun getUserByIdNotNull(userId: Long): TUser {
        return getUserById(userId) ?: TUser.empty(userId)
    }

    override suspend fun getUsersPage(size: Int, timeout: Long): List<TUser> {
        // 只取更新时间早于 timeout 之前的用户
        val time = System.currentTimeMillis() - timeout
        return db.withTransaction {
            db.rawUsers(
                "SELECT users.* FROM users, chats WHERE chats.user_id = users.user_id AND users.update_time < ? ORDER BY chats.update_time DESC LIMIT ?",
                time.toString(), size.toString()
            )
        }
    }

    override suspend fun preload() {
        val users = db.withTransaction {
            db.rawUsers(
                "SELECT users.* FROM users, chats WHERE chats.user_id = users.user_id ORDER BY chats.update_time DESC LIMIT ?",
                100.toString()
            )
        }
        // Rows are ordered by chat recency, so users with the latest chats are cached; a user
        // listed twice just overwrites its own entry.
        for (user: TUser in users) {
            cacheUser(user)
        }

        if (DebugFlags.isDebug) {
            Log.e(logTag, "pre load users in db. ${users.size}", null)
        }
    }

    /**
     * Results keep the input order, one per user.
     */
    override suspend fun upsert(users: List<TUser>): List<UpsertResult> {
        return db.withTransaction {
            users.map { upsert(it) }
        }
    }

    /**
     * Only the memory cache is emptied; database rows stay.
     */
    override fun clearUsers() {
        synchronized(userCache) {
            userCache.clear()
        }
    }

    override suspend fun getUserCount(): Int = db.withTransaction { db.getUserCount() }

    override suspend fun saveUser(user: TUser): UpsertResult = upsert(user)

    override suspend fun saveUsers(users: List<TUser>): List<UpsertResult> = upsert(users)

    fun getCachedUser(userId: Long): TUser? {
        synchronized(userCache) {
            return userCache[userId]
        }
    }

    override suspend fun getUserById(userId: Long): TUser? {
        val cachedUser = getCachedUser(userId)
        if (cachedUser != null) {
            return cachedUser
        }
        // 查询失败时返回 null
        val user: TUser? = try {
            db.withTransaction {
                db.rawUsers("SELECT * FROM users WHERE user_id = ?", userId.toString()).firstOrNull()
            }
        } catch (e: Exception) {
            null
        }
        if (user != null) {
            cacheUser(user)
        }
        return user
    }

    fun cacheUser(user: TUser) {
        synchronized(userCache) {
            userCache.put(user.userId, user)
        }
    }
}
