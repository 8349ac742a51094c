package app.task

import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The start of a TaskScope task: posted on the main handler, it launches [asyncAction] in the
 * scope (with [context] and, when given, [job] as its parent) once, unless cancelled before. When
 * the work ends the task leaves its scope through [cancelAction].
 */
class AsyncRunnable<T>(
    @JvmField val value: T,
    @JvmField val asyncAction: suspend (TaskContext<T>) -> Unit,
    @JvmField val scope: TaskScope,
    @JvmField val context: CoroutineContext,
    job: Job?,
) : Runnable {

    @JvmField
    val state = AtomicReference(TaskState.CREATE)

    /** The job the work runs in: the given one, then the launched one. */
    @JvmField
    var job: Job? = job

    @JvmField
    var task: CancellableTask<T>? = null

    @JvmField
    var cancelAction: Function1<Any?, Any?>? = null

    fun setState(newState: TaskState) {
        state.set(newState)
    }

    override fun run() {
        if (!state.compareAndSet(TaskState.CREATE, TaskState.RUNNING)) return
        val launched = scope.launch(context + (job ?: EmptyCoroutineContext)) {
            asyncAction(TaskContext(value, task))
        }
        job = launched
        launched.invokeOnCompletion {
            state.compareAndSet(TaskState.RUNNING, TaskState.DONE)
            cancelAction?.invoke(Unit)
        }
    }
}
