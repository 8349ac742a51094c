/*
 * A one-argument callback used as a task's onCancel. It ignores its argument, runs the stored
 * action, and only then marks the task's state as CANCEL.
 */
package app.task;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CancelHandler extends Lambda implements Function1 {

    public final Function0 action;
    public final AsyncRunnable task;

    public Object invoke(Object it) {
        Object result = this.action.invoke();
        this.task.setState(TaskState.CANCEL);
        return Unit.INSTANCE;
    }

    public CancelHandler(Function0 action, AsyncRunnable task) {
        super(1);
        this.action = action;
        this.task = task;
    }
}
