/*
 * Each b() call first calls ownerProducer.b() afresh and casts the result to ViewModelStoreOwner.
 * It then returns that owner's store; a result that is not an owner throws ClassCastException.
 */
package app.charm.rank;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelStoreProvider extends l0.t.d.k implements l0.t.c.a {
    public final l0.t.c.a ownerProducer;

    public ViewModelStoreProvider(l0.t.c.a ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    @Override
    public Object b() {
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) ownerProducer.b()).getViewModelStore();
        l0.t.d.j.d(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }
}
