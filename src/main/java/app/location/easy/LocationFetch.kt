package app.location.easy

import android.content.Context
import android.location.Location
import app.error.DelayException
import app.result.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume

/** One location fix for a page that already holds the location permission (LocationPermissionGrantRef). */
object LocationFetch {
    /**
     * The first fix of the network or GPS provider (DialogHelper), waiting up to timeoutMillis; a Failure with
     * DelayException when none comes in time or location is off.
     */
    suspend fun fetch(context: Context, timeoutMillis: Long): Result<Location> {
        val fix = withTimeoutOrNull(timeoutMillis) {
            suspendCancellableCoroutine<Location?> { cont ->
                cont.invokeOnCancellation { TaskState.stopUpdates() }
                DialogHelper.instance.request(context, "", false, null) { location: Location? ->
                    if (cont.isActive) cont.resume(location)
                }
            }
        }
        return if (fix != null) Result.Success(fix) else Result.Failure(DelayException(timeoutMillis))
    }
}

/** LocationFetch.fetch as a job to launch in a scope: the outcome goes to onResult. */
class LocationFetchJob(
    private val timeoutMillis: Long,
    private val context: Context,
    private val onResult: (Result<Location>) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = onResult(LocationFetch.fetch(context, timeoutMillis))
}
