/*
 * Adapts a Kotlin one-argument function to a LiveData Observer by passing each emitted value to
 * it.
 */
package app.home.coroutine;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionObserver implements Observer {
    public final Function1 callback;

    public FunctionObserver(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object t) {
        // The callback's return value is thrown away after a non-null check, so a callback that
        // returns null makes onChanged throw.
        Intrinsics.checkNotNullExpressionValue(this.callback.invoke(t), "invoke(...)");
    }

    // Wrappers around equal callbacks are equal, so removeObserver finds the registered wrapper.
    @Override
    public boolean equals(Object other) {
        return other instanceof FunctionObserver && this.callback.equals(((FunctionObserver) other).callback);
    }

    @Override
    public int hashCode() {
        // Hashes the same way equals compares, so equal wrappers land in the same hash bucket.
        return this.callback.hashCode();
    }
}
