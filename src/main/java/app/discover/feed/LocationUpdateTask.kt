package app.discover.feed

import android.location.Location
import app.pay.PaymentManager
import app.util.showError
import app.util.showToast
import com.alreria.android.R
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The recommend page's greeting once the location permission is granted (LocationUpdateHandler2).
 * As on the page, the greeting carries the location (null when none was had). A sent greeting
 * marks the user as greeted in the feed.
 */
class LocationUpdateTask(
    private val handler: LocationUpdateHandler2,
    private val location: Location?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val page = handler.`this$0`
        val context = handler.`$context`
        val userId = handler.`$feedSession`.userId
        val result = PaymentManager.sendLocation(
            context, page.router, userId, handler.`$locationSource`,
            location?.latitude?.toString(), location?.longitude?.toString()
        )
        result.onFailure { it.showError() }
        result.onSuccess {
            context.showToast(R.string.sended_sayhi)
            page.getViewModel().changeToSayStatus(userId)
        }
    }
}
