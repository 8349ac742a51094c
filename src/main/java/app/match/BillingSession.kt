package app.match

import android.content.Context
import app.home.coroutine.LocationSource
import app.result.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * A match list's model as a greeting from it needs it (LocationListener): its scope, the greeting
 * itself (with its pay flow) and the greeted state of a user.
 */
interface BillingSession {
    /** Runs task in the model's scope. */
    fun launchCoroutine(task: suspend CoroutineScope.() -> Unit): Job

    /** Greets userId from source (PaymentManager.sayHi, paying first when the server asks). */
    suspend fun sayHi(context: Context, userId: Long, source: LocationSource): Result<Any?>

    /** Marks userId as greeted. */
    fun updateFollowState(userId: Long)
}
