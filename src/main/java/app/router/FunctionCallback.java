package app.router;

public final class FunctionCallback<T> implements ResultCallback<T> {
    public final l0.t.c.l<T, l0.n> callback;

    public FunctionCallback(l0.t.c.l<? super T, l0.n> valueCallback) {
        l0.t.d.j.e(valueCallback, "valueCallback");
        this.callback = (l0.t.c.l<T, l0.n>) valueCallback;
    }

    /**
     * Forwards every value unchanged to the stored function on the caller's thread.
     */
    @Override
    public void onResult(T value) {
        this.callback.i(value);
    }
}
