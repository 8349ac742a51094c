/*
 * Adapts a Kotlin one-argument lambda to ResultCallback. Each onResult call invokes the lambda
 * with the value and discards its Unit result.
 */
package app.router;

import kotlin.jvm.functions.Function1;

public final class FunctionCallback<T> implements ResultCallback<T> {
    public final Function1<T, kotlin.Unit> callback;

    public FunctionCallback(Function1<? super T, kotlin.Unit> valueCallback) {
        l0.t.d.j.e(valueCallback, "valueCallback");
        this.callback = (Function1<T, kotlin.Unit>) valueCallback;
    }

    @Override
    public void onResult(T value) {
        this.callback.invoke(value);
    }
}
