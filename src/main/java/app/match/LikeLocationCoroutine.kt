package app.match

import android.location.Location
import app.home.coroutine.ChatConfig
import app.pay.PaymentManager
import app.result.Result
import app.util.runOnActivity
import app.util.showError
import app.util.showToast
import kotlinx.coroutines.CoroutineScope

/**
 * Greets a user of the like lists with the location once the location permission is granted: on
 * success a tip is shown and the list marks the user as greeted.
 */
class LikeLocationCoroutine(
    private val callback: LocationCallback,
    private val location: Location?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val action = callback.viewModel
        val fragment = action.fragment
        val context = action.context
        val userInfo = callback.userInfo
        runOnActivity(fragment.requireActivity(), 40) {
            val result = PaymentManager.sendLocation(
                context, fragment.router, userInfo.userId, ChatConfig.likeSource,
                location?.latitude?.toString(), location?.longitude?.toString()
            )
            // On failure the error is only reported; the tip and the list update need a success.
            if (result is Result.Failure) result.error.showError()
            if (result is Result.Success<*>) {
                context.showToast(2131887105)
                MatchLikeFragment.getViewModelOf(fragment).updateLikeStatus(userInfo.userId, callback.liked)
            }
        }
    }
}
