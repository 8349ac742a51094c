/*
 * Zero-argument provider whose b() returns the fragment it wraps; MakeFriendsPage passes it to
 * ViewModelStoreSupplier in mode 1 to reach that fragment's own store.
 */
package app.ui.me;

import c0.n.d.m;

import l0.t.c.a;
import l0.t.d.k;

public final class FragmentProvider extends k implements a {
    public final m fragment;

    public FragmentProvider(m fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object b() {
        return this.fragment;
    }
}
