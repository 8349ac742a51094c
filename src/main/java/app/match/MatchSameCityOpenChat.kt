/*
 * Opens a chat with one user from the same-city page, through that page's activity and router.
 */
package app.match

import app.model.UserInfo
import app.me.relationship.openChatWith
import app.util.runOnActivity

class MatchSameCityOpenChat(
    private val page: MatchSameCityPage,
    private val userInfo: UserInfo
) {
    suspend operator fun invoke() {
        runOnActivity(page.activity, 33) {
            openChatWith(page.router, userInfo.userId)
        }
    }
}
