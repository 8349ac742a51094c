/*
 * Adapts a Kotlin coroutine Continuation to ResultCallback. A result delivered through onResult is
 * handed straight to resumeWith, so the suspended caller resumes with that value.
 */
package app.router;

public final class ContinuationCallback<T> implements ResultCallback<T> {
    public final kotlin.coroutines.Continuation<T> continuation;

    public ContinuationCallback(kotlin.coroutines.Continuation<? super T> continuation) {
        l0.t.d.j.e(continuation, "continuation");
        this.continuation = (kotlin.coroutines.Continuation<T>) continuation;
    }

    @Override
    public void onResult(T value) {
        this.continuation.resumeWith(value);
    }
}
