/*
 * Maps a user to its id as text, for comma-separated id lists.
 */
package app.chat.wantchat

import app.model.UserInfo

object UserIdMapper : (UserInfo) -> String {
    override fun invoke(it: UserInfo): String = it.userId.toString()
}
