/*
 * Zero-argument supplier of a ViewModelStore chosen by mode: 0 treats source as the fragment and
 * returns the store of the ComponentActivity its n1() returns, and 1 treats source as a provider
 * and returns the store of the owner it supplies. MakeFriendsPage uses mode 1 with
 * FragmentProvider for CallRecordViewModel and mode 0 for ChatViewModel.
 */
package app.ui.me;

import androidx.activity.ComponentActivity;

import l0.t.c.a;
import l0.t.d.j;
import l0.t.d.k;

public final class ViewModelStoreSupplier extends k implements a {
    public final int mode;
    public final Object source;

    public ViewModelStoreSupplier(int i, Object obj) {
        super(0);
        this.mode = i;
        this.source = obj;
    }

    @Override
    public final Object b() {
        int i = this.mode;
        if (i == 0) {
            ComponentActivity requireActivity = ((c0.n.d.m) this.source).n1();
            j.d(requireActivity, "requireActivity()");
            androidx.lifecycle.ViewModelStore store = requireActivity.getViewModelStore();
            j.d(store, "requireActivity().viewModelStore");
            return store;
        } else if (i == 1) {
            androidx.lifecycle.ViewModelStore ownerStore = ((androidx.lifecycle.ViewModelStoreOwner) ((a) this.source).b()).getViewModelStore();
            j.d(ownerStore, "ownerProducer().viewModelStore");
            return ownerStore;
        } else {
            // Any mode other than 0 or 1 throws NullPointerException.
            throw null;
        }
    }
}
