/*
 * Holds the fragment given to the constructor and returns that same instance from every b() call.
 */
package app.charm.rank;

public final class FragmentProvider extends l0.t.d.k implements l0.t.c.a {
    public final c0.n.d.m fragment;

    public FragmentProvider(c0.n.d.m fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object b() {
        return fragment;
    }
}
