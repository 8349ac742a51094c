package app.match

import android.content.Context
import android.location.Location
import app.chat.message.ChatMessage
import app.result.Result
import app.location.easy.LocationSource
import app.model.UserInfo
import app.util.launchWithContext
import app.util.logAsync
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
        launchWithContext(page.activity, 40) {
            val result = ChatMessage.sendCallRequest(
                context,
                page.presenter,
                userInfo.userId,
                LocationSource.RECOMMEND,
                location?.latitude?.toString(),
                location?.longitude?.toString()
            )
            if (result is Result.Failure) {
                result.error.logAsync()
            }
            if (result is Result.Success) {
                context.showToast(R.string.sended_sayhi)
                // Only a successful send marks the user as greeted; a failure is just logged.
                page.getViewModel().updateFollowState(userInfo.userId)
            }
        }
    }
}
