package app.match

import app.me.relationship.openChatWith
import app.model.UserInfo
import app.util.runOnActivity
import kotlinx.coroutines.CoroutineScope

/** Chat with a user of the like lists (behind the feature gate for sessions). */
class LikeFetchContinuation(
    private val action: MatchLaunchAction,
    private val user: UserInfo
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val fragment = action.fragment
        runOnActivity(fragment.requireActivity(), 33) {
            openChatWith(fragment.router, user.userId)
        }
    }
}
