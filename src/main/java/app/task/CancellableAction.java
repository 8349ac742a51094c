/*
 * Wraps a GuardedAction posted to an Android Handler so that it can be withdrawn. cancel removes
 * the pending callback, marks the action done, then calls the action's onFinish and this object's
 * onCancel when they are set.
 */
package app.task;

import android.os.Handler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Cancellable action
 */
public final class CancellableAction<T> implements Cancellable {

    public final Handler handler;

    public final GuardedAction<T> task;

    public final long delayMillis;

    public Function0<Unit> onCancel;

    public CancellableAction(Handler handler, GuardedAction<T> task, long delayMillis) {
        this.handler = handler;
        this.task = task;
        this.delayMillis = delayMillis;
    }

    // stop the pending action and notify the finish and cancel listeners
    @Override public void cancel() {
        handler.removeCallbacks(task);
        // Setting isDone makes GuardedAction.run skip the action if the Handler still delivers it.
        task.isDone.set(true);
        Function0<Unit> finish = task.onFinish;
        if (finish != null) {
            Object result = finish.invoke();
        }
        Function0 onCancel = this.onCancel;
        if (onCancel != null) {
            Unit result = (Unit) onCancel.invoke();
        }
    }

}
