/*
 * Zero-argument function object whose b() returns the fragment it was built with; IntegralFragment
 * passes itself.
 */
package app.profit.withdraw;

public final class ViewModelOwnerProvider extends l0.t.d.k implements l0.t.c.a {
    public final c0.n.d.m $fragment;

    public ViewModelOwnerProvider(c0.n.d.m fragment) {
        super(0);
        this.$fragment = fragment;
    }

    @Override
    public Object b() {
        return this.$fragment;
    }
}
