/*
 * Companion to ActivityFactorySupplier: b() passes the held fragment and two label strings to a
 * helper, also for MeUserFragment's viewModel lazy.
 */
package app.ui.me;

public final class ActivityStoreSupplier extends l0.t.d.k implements l0.t.c.a {
    public final c0.n.d.m $activity;

    public ActivityStoreSupplier(c0.n.d.m fragment) {
        super(0);
        this.$activity = fragment;
    }

    @Override
    public Object b() {
        return e.d.a.a.a.d(this.$activity, "requireActivity()", "requireActivity().viewModelStore");
    }
}
