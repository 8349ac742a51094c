package app.db.service

import app.chat.message.dbUserToEntity
import app.chat.message.toDbUser
import app.chat.message.upsert.UpsertResult
import app.im.db.dao.UserDao
import app.im.domain.entity.UserProfile

class UserService : ImDbService() {
    lateinit var userDao: UserDao

    /**
     * Clears the stored users when this service is destroyed.
     */
    override fun onDestroy() {
        userDao.clearUsers()
    }

    suspend fun findUser(userId: Long): UserProfile? = userDao.getUserById(userId).dbUserToEntity()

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
            it.isEmpty().not()
        }
        if (collect.isEmpty()) {
            list.map {
                UpsertResult.Unchanged(it.userId)
            }
        }
        return userDao.saveUsers(collect)
    }
}
