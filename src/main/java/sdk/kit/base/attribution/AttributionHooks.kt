package sdk.kit.base.attribution

import app.attribution.TaskHolder
import kotlin.coroutines.Continuation

/**
 * Hooks of the install attribution. [fallback] runs when the attribution source (named by its
 * argument) gave no answer; it is kept in the process-wide slot app.attribution.TaskHolder.
 */
object AttributionHooks {

    @Suppress("UNCHECKED_CAST")
    var fallback: (suspend (String) -> Unit)?
        get() = TaskHolder.messageHandler as (suspend (String) -> Unit)?
        set(value) {
            TaskHolder.messageHandler = value as ((String, Continuation<Unit>) -> Any?)?
        }
}
