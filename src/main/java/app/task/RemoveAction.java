/*
 * Removes its CancellableAction from the scope's task list. postAction sets it as both onFinish
 * and onCancel, so the action leaves the list once it finishes or is cancelled.
 */
package app.task;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RemoveAction extends Lambda implements Function0 {

    public final TaskScope scope;
    public final CancellableAction task;

    public Object invoke() {
        boolean result = this.scope.getTasks().remove(this.task);
        return Unit.INSTANCE;
    }

    public RemoveAction(TaskScope scope, CancellableAction task) {
        super(0);
        this.scope = scope;
        this.task = task;
    }

}
