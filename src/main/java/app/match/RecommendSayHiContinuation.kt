package app.match

import app.model.UserInfo
import app.util.mapOfPairs
import app.util.runOnActivity
import kotlinx.coroutines.CoroutineScope

/**
 * A recommended user's card was tapped: opens the user's page (behind the feature gate for user
 * pages); when the page reports a greeting ("action_sayhi"), the card shows the user as greeted.
 */
class RecommendSayHiContinuation(
    private val action: MatchSessionAction,
    private val user: UserInfo,
    private val recommendedUser: UserInfo
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val fragment = action.fragment
        runOnActivity(fragment.requireActivity(), 39) {
            fragment.router.navigateForResult<Any?>(
                "user",
                mapOfPairs(
                    "userInfo" to user,
                    "source" to "recommend"
                )
            ) { result ->
                if (result == "action_sayhi") {
                    MatchRecommendFemaleFragment.recommendViewModelOf(fragment).updateFollowState(recommendedUser.userId)
                }
            }
        }
    }
}
