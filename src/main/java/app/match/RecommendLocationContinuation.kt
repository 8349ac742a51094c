package app.match

import android.location.Location
import app.home.coroutine.ChatConfig
import app.pay.PaymentManager
import app.result.Result
import app.util.runOnActivity
import app.util.showError
import app.util.showToast
import com.alreria.android.R
import kotlinx.coroutines.CoroutineScope

/**
 * Greets a recommended user with the location once the location permission is granted: on
 * success a tip is shown and the card marks the user as greeted.
 */
class RecommendLocationContinuation(
    private val callback: LocationUpdateCallback,
    private val location: Location?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val handler = callback.viewModel
        val fragment = handler.fragment
        val context = handler.context
        val userInfo = callback.userInfo
        runOnActivity(fragment.requireActivity(), 40) {
            val result = PaymentManager.sendLocation(
                context, fragment.router, userInfo.userId, ChatConfig.locationSource,
                location?.latitude?.toString(), location?.longitude?.toString()
            )
            // Failure stops here, so no tip is shown and no greeting is recorded for this user.
            if (result is Result.Failure) result.error.showError()
            if (result is Result.Success<*>) {
                context.showToast(R.string.match_update_location_tip)
                MatchRecommendFemaleFragment.recommendViewModelOf(fragment).updateFollowState(userInfo.userId)
            }
        }
    }
}
