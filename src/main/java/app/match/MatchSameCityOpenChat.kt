package app.match

import app.model.UserInfo
import app.util.configJoin
import app.util.withLifecycle

class MatchSameCityOpenChat(
    private val page: MatchSameCityPage,
    private val userInfo: UserInfo
) {
    /**
     * Same join flow as MatchRecommendPage.openChat.
     */
    suspend operator fun invoke() {
        withLifecycle(page.activity, 33) {
            configJoin(page.router, userInfo.userId)
        }
    }
}
