package app.match

import android.content.Context
import android.location.Location
import app.pay.PaymentManager
import app.result.Result
import app.home.coroutine.LocationSource
import app.model.UserInfo
import app.util.runOnActivity
import app.util.showError
import app.util.showToast
import com.alreria.android.R

/**
 * Say-hi step of the recommend page once the location is known: sends the request with the
 * coordinates, if any, and marks the user as greeted on success.
 */
class SayHiContinuation(
    private val page: MatchRecommendPage,
    private val context: Context,
    private val userInfo: UserInfo,
    private val location: Location?
) {
    suspend operator fun invoke() {
        runOnActivity(page.activity, 40) {
            val result = PaymentManager.sendLocation(
                context,
                page.router,
                userInfo.userId,
                LocationSource.RECOMMEND,
                location?.latitude?.toString(),
                location?.longitude?.toString()
            )
            if (result is Result.Failure) {
                result.error.showError()
            }
            if (result is Result.Success<*>) {
                context.showToast(R.string.sended_sayhi)
                // Only a successful send marks the user as greeted; a failure is just logged.
                page.getMatchViewModel().updateFollowState(userInfo.userId)
            }
        }
    }
}
