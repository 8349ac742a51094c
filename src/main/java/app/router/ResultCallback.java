package app.router;

/**
 * Receives the result a pushed page or modal hands back when it is popped.
 */
public interface ResultCallback<T> {
    void onResult(T value);
}
