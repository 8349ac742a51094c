/*
 * Adapts a zero-argument function to a one-argument one: invoke ignores its argument, runs action,
 * discards the result and returns Unit.
 */
package app.task;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class InvokeAction extends Lambda implements Function1 {

    public final Function0 action;

    public Object invoke(Object it) {
        Object result = this.action.invoke();
        return Unit.INSTANCE;
    }

    public InvokeAction(Function0 action) {
        super(1);
        this.action = action;
    }

}
