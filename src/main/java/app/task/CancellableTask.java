/*
 * Lets a posted AsyncRunnable be stopped. cancel acts only while the runnable's state is CREATE or
 * RUNNING: it removes the pending Handler callback, cancels the runnable's job, and passes value
 * to onCancel.
 */
package app.task;

import android.os.Handler;

import app.util.AppUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Cancellable task abstraction
 */
public final class CancellableTask<T> implements Cancellable {

    public final T value;

    public final Handler handler;

    public final AsyncRunnable<T> runnable;

    public final long delayMillis;

    public Function1<? super T, Unit> onCancel;

    public CancellableTask(T value, Handler handler, AsyncRunnable<T> runnable, long delayMillis) {
        this.value = value;
        this.handler = handler;
        this.runnable = runnable;
        this.delayMillis = delayMillis;
    }

    // cancel task, ignore tasks that are no longer created or running
    @Override public void cancel() {
        TaskState state = runnable.state.get();
        // For tasks made by startAsync, onCancel sets the state to CANCEL, so a second cancel
        // returns early here.
        boolean valid = state == TaskState.CREATE || state == TaskState.RUNNING;
        if (!valid) {
            return;
        }
        handler.removeCallbacks(runnable);
        AppUtilsKt.cancelJob(runnable.job);
        Function1 onCancel = this.onCancel;
        if (onCancel != null) {
            Object result = onCancel.invoke(value);
        }
    }

}
