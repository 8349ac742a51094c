/*
 * Removes its CancellableTask from the scope's task list and returns the boolean from List.remove,
 * which is false when the task is already gone.
 */
package app.task;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RemoveTask extends Lambda implements Function0 {

    public final TaskScope scope;
    public final CancellableTask task;

    public Object invoke() {
        return this.scope.getTasks().remove(this.task);
    }

    public RemoveTask(TaskScope scope, CancellableTask task) {
        super(0);
        this.scope = scope;
        this.task = task;
    }
}
