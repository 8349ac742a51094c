package app.discover.feed

import android.content.Context
import android.location.Location
import app.result.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * A feed page's model that greets a user once the location permission is granted
 * (LocationUpdateHandler): it runs the greeting in its own scope and sends it.
 */
interface FeedsHost {
    /** Runs task in the model's scope. */
    fun launchLocationTask(task: suspend CoroutineScope.() -> Unit): Job

    /** Sends the greeting the model is waiting to send, from location (null when none could be had). */
    suspend fun sayHiFrom(context: Context, location: Location?): Result<Any?>
}
