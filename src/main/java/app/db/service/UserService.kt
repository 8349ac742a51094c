package app.db.service

import app.chat.message.dbUserToEntity
import app.chat.message.toDbUser
import app.im.db.dao.UserDao
import app.im.db.dao.UserDaoWrapperImpl
import kotlinx.coroutines.launch
import pub.fury.im.db.IMDB
import pub.fury.im.db.result.UpsertResult
import pub.fury.im.db.table.TUser
import app.im.domain.entity.UserProfile

class UserService : ImDbService() {
    lateinit var userDao: UserDao

    override fun onCreate(imdb: IMDB) {
        super.onCreate(imdb)
        userDao = UserDaoWrapperImpl(imdb)
    }

    /**
     * Clears the stored users when this service is destroyed.
     */
    override fun onDestroy() {
        userDao.clearUsers()
    }

    suspend fun findUser(userId: Long): UserProfile? = userDao.getUserById(userId).dbUserToEntity()

    /** The stored profile of the user, or one holding only the id. */
    suspend fun getUser(userId: Long): UserProfile =
        findUser(userId) ?: TUser.fromUserId(userId).dbUserToEntity()!!

    suspend fun filterValidUsers(list: List<UserProfile>): List<UpsertResult> {
        // This gives a clear IllegalStateException rather than the lateinit access error.
        if (!::userDao.isInitialized) {
            throw IllegalStateException("user dao is not initialized")
        }
        // Profiles whose converted row isEmpty are dropped, so only non-empty rows reach
        // saveUsers.
        val collect = list.map {
            it.toDbUser()
        }.filter {
            it.empty.not()
        }
        if (collect.isEmpty()) {
            return list.map {
                UpsertResult.Unchanged(it.userId)
            }
        }
        return userDao.saveUsers(collect)
    }

    /** Stores the profile (cached and written when it changed). */
    suspend fun upsertUser(user: UserProfile): UpsertResult = userDao.upsert(user.toDbUser())

    /** Warms the user cache with the partners of the recent chats, in the background. */
    fun preloadUsers() {
        launch { userDao.preload() }
    }
}
