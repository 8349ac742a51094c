/*
 * Zero-argument function that calls its owner producer on every b() call, casts the result to
 * ViewModelStoreOwner and returns that owner's ViewModelStore; NoticeListFragment uses it to build
 * its lazy NoticeViewModel.
 */
package app.session.notice;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import l0.t.c.a;
import l0.t.d.j;

public final class ViewModelStoreProvider extends l0.t.d.k implements a {
    public final a ownerProducer;

    @Override
    public Object b() {
        ViewModelStore store = ((ViewModelStoreOwner) this.ownerProducer.b()).getViewModelStore();
        j.d(store, "ownerProducer().viewModelStore");
        return store;
    }

    public ViewModelStoreProvider(a ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }
}
