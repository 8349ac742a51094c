/*
 * Maps a UserInfo to its userId when same-city users are merged.
 */
package app.match

import app.model.UserInfo

object SameCityIdSelector : (UserInfo) -> Long {
    override fun invoke(value: UserInfo): Long {
        return value.userId
    }

}
