package app.im.client

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/**
 * Where the IM data layer (repositories and database services) runs its work: off the main
 * thread. Each read gives a fresh supervisor, so a scope built on it outlives the failure of one
 * of its jobs.
 */
object ImDispatchers {
    @JvmStatic
    val background: CoroutineContext
        get() = SupervisorJob() + Dispatchers.Default
}
