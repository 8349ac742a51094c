/*
 * Zero-argument function that returns the fragment given to its constructor each time b is called.
 */
package app.chat.session;

import c0.n.d.m;

public final class FragmentProvider extends l0.t.d.k implements l0.t.c.a {
    public final m fragment;

    @Override
    public Object b() {
        return fragment;
    }

    public FragmentProvider(m mVar) {
        super(0);
        fragment = mVar;
    }
}
