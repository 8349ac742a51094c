/*
 * A Runnable that calls action with value and then onFinish, unless isDone was set first.
 * CancellableAction.cancel sets isDone, so a cancelled action that is still delivered does
 * nothing.
 */
package app.task;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * A runnable that skips its action once cancelled
 */
public final class GuardedAction<T> implements Runnable {

    public final T value;
    public final Function1<T, Unit> action;
    public final AtomicBoolean isDone = new AtomicBoolean(false);
    public Function0<Unit> onFinish;

    public GuardedAction(T value, Function1<? super T, Unit> action) {
        this.value = value;
        this.action = (Function1<T, Unit>) action;
    }

    @Override public void run() {
        if (!isDone.get()) {
            Object result = action.invoke(value);
            // onFinish runs only after action returns normally; if action throws, onFinish is
            // skipped.
            Function0<Unit> finish = this.onFinish;
            if (finish != null) {
                Object result2 = finish.invoke();
            }
        }
    }

}
