/*
 * Fetches a page of users through getUsersPage and keeps only those whose entity conversion is
 * non-null.
 */
package app.db.service

import app.chat.message.dbUserToEntity
import app.im.domain.entity.UserProfile

suspend fun UserService.findUsersNotUpdateRecent(
    limit: Int,
    updatedBefore: Long
): List<UserProfile> {
    val usersPage = userDao.getUsersPage(limit, updatedBefore)
    return usersPage.mapNotNull { it.dbUserToEntity() }
}
