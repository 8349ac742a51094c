/*
 * Maps a user to its userId, the key for de-duplication.
 */
package app.match

import app.model.UserInfo

object ListItemIdSelector : (UserInfo) -> Long {
    override fun invoke(user: UserInfo): Long {
        return user.userId
    }
}
