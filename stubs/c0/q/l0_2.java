// Stands in for the shrunk androidx.lifecycle.ViewModel (c0.q.l0_2): c() is onCleared().
package c0.q;

import androidx.lifecycle.ViewModel;

public abstract class l0_2 extends ViewModel {
    @Override
    protected void onCleared() {
        c();
    }

    /** onCleared */
    public void c() {
        super.onCleared();
    }
}
