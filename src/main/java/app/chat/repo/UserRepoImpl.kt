/*
 * Keeps user profiles in the local database in step with the server and pushes each written
 * profile to subscribers registered for its user id. Reads go to userService first; only the self
 * user in getUserById, or stale users in syncUsers, trigger a UserInfoRequest RPC whose profiles
 * are converted and upserted. Each successful write goes through notifyObservers, which matches
 * subscribers by userId. userService is set only in onServiceReady, so database methods must not
 * run before that callback, and onServiceDestroy drops all subscribers.
 */
package app.chat.repo

import android.util.Log
import app.chat.message.ImDatabaseManager
import app.chat.message.dbActionAsync
import app.chat.message.toEntityUser
import app.chat.message.userTag
import app.db.service.findUsersNotUpdateRecent
import app.db.service.ChatService
import app.db.service.MessageService
import app.db.service.UserService
import app.debug.DebugFlags
import app.im.domain.entity.UserProfile
import app.im.domain.repo.UserRepo
import app.result.Result
import app.im.client.ImDispatchers
import app.util.createCoroutineScope
import im.client.RequestBuilder
import im.client.RpcClient
import im.client.impl.RpcClientImpl
import im.client.impl.packageTypeOf
import im.client.sendAndParse
import kotlinx.coroutines.CoroutineScope
import pb.User
import pub.fury.im.db.result.UpsertResult

class UserRepoImpl(@JvmField val dbContext: ImDatabaseManager) : BaseRepo(), UserRepo,
    CoroutineScope by createCoroutineScope(ImDispatchers.background) {
    /**
     * Assigned only in onServiceReady; any read before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userService: UserService

    /**
     * Every access holds this set's own monitor; subscribing an equal subscriber twice keeps a
     * single entry.
     */
    private val subscribers = LinkedHashSet<UserSubscriber>()

    fun subscribe(s: UserSubscriber) { synchronized(subscribers) { subscribers.add(s) } }

    fun unsubscribe(s: UserSubscriber) { synchronized(subscribers) { subscribers.remove(s) } }

    /**
     * 本地优先，条件返回本地DB，如果命中自己，走网络更新
     */
    suspend fun getUserById(userId: Long): Result<UserProfile?> {
        val user = userService.findUser(userId)
        // The local row is returned even for self; the network refresh only updates the database
        // and notifies observers, so the caller may get the older value, and a failed request is
        // dropped silently.
        if (user?.isSelf() == true) {
            val requestBuilder = RequestBuilder<User.UserInfoRequest>()
            requestBuilder.body = User.UserInfoRequest.newBuilder().addUserIdList(userId).build()
            requestBuilder.type = packageTypeOf(User.UserInfoRequest::class.java).number
            val packet = requestBuilder.build()
            val response = (RpcClient.get() as RpcClientImpl).sendAndParse<User.UserInfoResponse>(packet)
            if (response is Result.Success) {
                // Only the first profile in the response is used, as the request carries a single
                // id.
                val pbUserInfo = response.value.userInfoListList.firstOrNull()
                pbUserInfo?.toEntityUser(System.currentTimeMillis())?.let { upsertUser(it) }
            }
        }
        return Result.Success(user)
    }

    suspend fun fetchUser(userId: Long): UserProfile? =
        userService.findUser(userId)

    fun notifyObservers(userInfo: UserProfile) {
        // Copying under the lock lets callbacks run without holding it, so a callback may
        // subscribe or unsubscribe without touching the set being iterated.
        val subscribers = synchronized(subscribers) { HashSet<UserSubscriber>(subscribers) }
        subscribers.forEach {
            // Several subscribers may watch the same userId; each receives its own Change.
            if (it.userId == userInfo.userId) {
                it.block.invoke(UserSubscriber.Change(it, userInfo))
            }
        }
    }

    /**
     * 从服务器刷新本地过期的用户信息并写回数据库
     */
    suspend fun syncUsers(
        minCount: Int,
        currentSeconds: Long
    ): Result<List<UserProfile>> {
        val localUserLis: Result<List<UserProfile>> =
            dbActionAsync { userService.findUsersNotUpdateRecent(minCount, currentSeconds) }
        // Failure returns early; the else branch throws for any other Result subtype.
        val usersNeedSync = when (localUserLis) {
            is Result.Failure -> return localUserLis
            is Result.Success -> localUserLis.value
            else -> throw RuntimeException("unknown Result type $localUserLis")
        }
        // With no stale users, no request is sent.
        if (usersNeedSync.isEmpty()) {
            return Result.Success(emptyList())
        }
        val userIds = usersNeedSync.map { it.userId }
        val requestBuilder = RequestBuilder<User.UserInfoRequest>()
        val request = User.UserInfoRequest.newBuilder().addAllUserIdList(userIds).build()
        requestBuilder.body = request
        requestBuilder.type = packageTypeOf(request.javaClass).number
        val packet = requestBuilder.build()
        val userSyncRes = (RpcClient.get() as RpcClientImpl).sendAndParse<User.UserInfoResponse>(packet)
        val pbUsers = when (userSyncRes) {
            is Result.Failure -> return userSyncRes
            is Result.Success -> userSyncRes.value
            else -> throw RuntimeException("unknown Result type $userSyncRes")
        }
        val entityInfo = pbUsers.userInfoListList.map { it.toEntityUser(System.currentTimeMillis()) }
        // An empty server reply yields success with an empty list, not a failure, even though
        // local users were stale.
        if (entityInfo.isEmpty()) return Result.Success(emptyList())
        val upsert = upsertUsers(entityInfo)
        // On success the converted profiles are returned rather than the per-row upsert results.
        return when (upsert) {
            is Result.Failure -> upsert
            is Result.Success -> Result.Success(entityInfo)
        }
    }

    suspend fun upsertUsers(userInfos: List<UserProfile>): Result<List<UpsertResult>> {
        // When the write succeeds, observers are notified for every input profile, not only those
        // in the returned results.
        val filterUserList = dbActionAsync {
            userService.filterValidUsers(userInfos)
        }
        if (filterUserList is Result.Success) {
            userInfos.forEach { notifyObservers(it) }
        }
        return filterUserList
    }

    override suspend fun upsertUser(entity: UserProfile): Result<UpsertResult> {
        val upsert = dbActionAsync {
            userService.upsertUser(entity)
        }
        if (upsert is Result.Success) {
            if (DebugFlags.enabled) {
                Log.v("OKIM/USER2", "upsert user ${entity.userTag} done, notify obs")
            }
            notifyObservers(entity)
        }
        return upsert
    }

    override fun onServiceReady(
        userService: UserService,
        chatService: ChatService,
        messageService: MessageService
    ) {
        // The base class is told first, before userService is assigned and preloadUsers runs.
        super.onServiceReady(userService, chatService, messageService)
        this.userService = userService
        userService.preloadUsers()
    }

    override fun onServiceDestroy() {
        super.onServiceDestroy()
        // After clearing, notifyObservers reaches no one until new subscribe calls arrive.
        synchronized(subscribers) { subscribers.clear() }
    }

    override suspend fun onColdStartSync(userInfos: List<UserProfile>): Result<Unit> {
        // The write's result is discarded and Unit returned, and unlike upsertUsers no observers
        // are notified.
        return dbActionAsync {
            userService.filterValidUsers(userInfos)
            Unit
        }
    }
}
