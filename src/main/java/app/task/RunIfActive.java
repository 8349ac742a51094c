/*
 * The one-argument wrapper that postDelayed builds. invoke ignores its argument and runs action
 * only when AppUtilsKt.isJobActive(scope) returns true at run time; it returns Unit either way.
 */
package app.task;

import app.util.AppUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RunIfActive extends Lambda implements Function1 {

    public final TaskScope scope;
    public final Function0 action;

    public Object invoke(Object receiver) {
        if (AppUtilsKt.isJobActive(this.scope)) {
            Object result = this.action.invoke();
        }
        return Unit.INSTANCE;
    }

    public RunIfActive(TaskScope scope, Function0 action) {
        super(1);
        this.scope = scope;
        this.action = action;
    }

}
