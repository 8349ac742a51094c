package app.match

import app.model.UserInfo
import app.util.pairToMap
import app.util.runOnActivity
import kotlinx.coroutines.CoroutineScope

/**
 * A user of the like lists was tapped: opens the user's page (behind the feature gate for user
 * pages); when the page reports a greeting ("action_sayhi"), the list marks the user as greeted.
 */
class LikeSayHiContinuation(
    private val action: UserInfoCallback,
    private val user: UserInfo,
    private val isRecommend: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val fragment = action.fragment
        runOnActivity(fragment.requireActivity(), 39) {
            fragment.router.navigateForResult<Any?>("user", pairToMap("userInfo" to user)) { result ->
                if (result == "action_sayhi") {
                    MatchLikeFragment.getViewModelOf(fragment).updateLikeStatus(user.userId, isRecommend)
                }
            }
        }
    }
}
