// Stands in for the shrunk androidx.lifecycle.Observer (c0.q.z): a(value) is onChanged(value).
package c0.q;

import androidx.lifecycle.Observer;

public interface z<T> extends Observer<T> {
    void a(T value);

    @Override
    default void onChanged(T value) {
        a(value);
    }
}
