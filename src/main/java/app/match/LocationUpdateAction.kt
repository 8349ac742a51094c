package app.match

import android.location.Location
import app.util.showError
import app.util.showToast
import com.alreria.android.R
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The greeting sent once the location permission is granted (LocationListener). As on the match
 * pages, the location only had to be granted: the greeting carries the source alone. A sent
 * greeting marks the user as greeted.
 */
class LocationUpdateAction(
    private val listener: LocationListener,
    @Suppress("UNUSED_PARAMETER") location: Location?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val session = listener.viewModel
        val context = listener.context
        val userId = listener.userPrefs.userId
        val result = session.sayHi(context, userId, listener.locationHandler)
        result.onFailure { it.showError() }
        result.onSuccess {
            context.showToast(R.string.sended_sayhi)
            session.updateFollowState(userId)
        }
    }
}
