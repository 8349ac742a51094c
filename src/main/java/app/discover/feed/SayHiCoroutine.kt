package app.discover.feed

import android.location.Location
import app.util.showError
import app.util.showToast
import com.alreria.android.R
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The greeting sent once a location arrived (LocationUpdateHandler): the host sends it, a failure
 * is shown, a success says so.
 */
class SayHiCoroutine(
    private val handler: LocationUpdateHandler,
    private val location: Location?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = handler.viewModel.sayHiFrom(handler.context, location)
        result.onFailure { it.showError() }
        result.onSuccess { handler.context.showToast(R.string.sended_sayhi) }
    }
}
