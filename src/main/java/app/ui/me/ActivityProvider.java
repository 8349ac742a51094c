/*
 * Zero-argument provider that MakeFriendsPage passes when fetching the ChatViewModel; b() hands
 * the stored fragment and a label to a helper and returns its result.
 */
package app.ui.me;

import c0.n.d.m;

import l0.t.c.a;
import l0.t.d.k;

public final class ActivityProvider extends k implements a {
    public final m fragment;

    public ActivityProvider(m fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object b() {
        return e.d.a.a.a.c(fragment, "requireActivity()");
    }
}
