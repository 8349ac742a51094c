/*
 * An immutable pair of the data and its CancellableTask, passed to the function given to
 * startAsync. equals and hashCode compare both fields and accept null in either one.
 */
package app.task;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the value and the task handed to an async action
 */
public final class TaskContext<T> {

    public final T data;
    public final CancellableTask<T> task;

    public TaskContext(T data, CancellableTask<T> task) {
        this.data = data;
        this.task = task;
    }

    @Override public boolean equals(Object other) {
        return this == other || (other instanceof TaskContext
                && Intrinsics.areEqual(data, ((TaskContext) other).data)
                && Intrinsics.areEqual(task, ((TaskContext) other).task));
    }

    @Override public int hashCode() {
        T data = this.data;
        int result = data != null ? data.hashCode() : 0;
        CancellableTask task = this.task;
        // Example: data with hash 7 and a null task give 31 * 7 + 0 = 217.
        result = 31 * result + (task != null ? task.hashCode() : 0);
        return result;
    }

    @Override public String toString() {
        return "AsyncTaskContext(data=" + data + ", task=" + task + ")";
    }

}
