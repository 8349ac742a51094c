/*
 * Supplier that passes its held fragment and a label string to a shared helper, used by
 * MeUserFragment's viewModel lazy.
 */
package app.ui.me;

public final class ActivityFactorySupplier extends l0.t.d.k implements l0.t.c.a {
    public final c0.n.d.m $activity;

    public ActivityFactorySupplier(c0.n.d.m fragment) {
        super(0);
        this.$activity = fragment;
    }

    @Override
    public Object b() {
        return e.d.a.a.a.c(this.$activity, "requireActivity()");
    }
}
