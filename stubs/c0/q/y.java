// Stands in for the shrunk androidx.lifecycle.MutableLiveData (c0.q.y): the shrunk member names hand on to the real ones.
package c0.q;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

public class y<T> extends MutableLiveData<T> {
    public y() {
        super();
    }

    public y(T value) {
        super(value);
    }

    /** getValue */
    public T d() {
        return getValue();
    }

    /** observe */
    public void e(LifecycleOwner owner, Observer<? super T> observer) {
        observe(owner, observer);
    }

    /** observeForever */
    public void f(Observer<? super T> observer) {
        observeForever(observer);
    }

    /** removeObserver */
    public void i(Observer<? super T> observer) {
        removeObserver(observer);
    }

    /** setValue (main thread) */
    public void j(T value) {
        setValue(value);
    }

    /** postValue (any thread) */
    public void k(T value) {
        postValue(value);
    }
}
