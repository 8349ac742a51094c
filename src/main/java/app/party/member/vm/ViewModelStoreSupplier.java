/*
 * Zero-argument supplier of a ViewModelStore that picks its source by kind. Kind 0 treats source
 * as the object whose n1() gives a ComponentActivity and returns that activity's store. Kind 1
 * treats source as a supplier, calls its b() and returns the store of the ViewModelStoreOwner it
 * yields.
 */
package app.party.member.vm;

import androidx.activity.ComponentActivity;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelStoreSupplier extends l0.t.d.k implements l0.t.c.a {
    public final int kind;
    public final Object source;

    public ViewModelStoreSupplier(int i, Object obj) {
        super(0);
        this.kind = i;
        this.source = obj;
    }

    @Override
    public final Object b() {
        int i = this.kind;
        if (i == 0) {
            ComponentActivity activity = ((c0.n.d.m) this.source).n1();
            l0.t.d.j.d(activity, "requireActivity()");
            ViewModelStore store = activity.getViewModelStore();
            l0.t.d.j.d(store, "requireActivity().viewModelStore");
            return store;
        } else if (i == 1) {
            // In PartyMemberListFragment the supplier is an ActivityGetter over the fragment
            // itself, so this returns the fragment's own store.
            ViewModelStore store = ((ViewModelStoreOwner) ((l0.t.c.a) this.source).b()).getViewModelStore();
            l0.t.d.j.d(store, "ownerProducer().viewModelStore");
            return store;
        } else {
            throw null;
        }
    }
}
