package app.router;

public final class ContinuationCallback<T> implements ResultCallback<T> {
    public final l0.q.d_2<T> continuation;

    public ContinuationCallback(l0.q.d_2<? super T> continuation) {
        l0.t.d.j.e(continuation, "continuation");
        this.continuation = (l0.q.d_2<T>) continuation;
    }

    /**
     * Forwards every value unchanged to the stored continuation on the caller's thread.
     */
    @Override
    public void onResult(T value) {
        this.continuation.g(value);
    }
}
