package app.match

import app.me.relationship.openChatWith
import app.model.UserInfo
import app.util.runOnActivity
import kotlinx.coroutines.CoroutineScope

/** Chat with a recommended user (behind the feature gate for sessions). */
class RecommendFetchContinuation(
    private val action: MatchStartAction,
    private val user: UserInfo
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val fragment = action.fragment
        runOnActivity(fragment.requireActivity(), 33) {
            openChatWith(fragment.router, user.userId)
        }
    }
}
