/*
 * Wraps an optional String callback in a non-null Function1. invoke rejects a null string, passes
 * a non-null one on only when a callback was given, and returns Unit either way.
 */
package app.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StringCallbackAdapter extends Lambda implements Function1 {
    public final Function1 callback;

    @Override
    public Object invoke(Object o) {
        String it = (String) o;
        Intrinsics.checkParameterIsNotNull(it, "it");
        Function1 callback = this.callback;
        if (callback != null) {
            Unit result = (Unit) callback.invoke(it);
        }

        return Unit.INSTANCE;
    }

    public StringCallbackAdapter(Function1 callback) {
        super(1);
        this.callback = callback;
    }
}
