package app.profit.withdraw;

public final class ViewModelStoreProvider extends l0.t.d.k implements l0.t.c.a {
    public final l0.t.c.a $ownerProvider;

    public ViewModelStoreProvider(l0.t.c.a ownerProvider) {
        super(0);
        this.$ownerProvider = ownerProvider;
    }

    /**
     * Resolves the owner on each call and returns its viewModelStore. The owner must implement
     * c0.q.p0_2, or the cast fails.
     */
    @Override
    public Object b() {
        androidx.lifecycle.ViewModelStore store = ((androidx.lifecycle.ViewModelStoreOwner) this.$ownerProvider.b()).getViewModelStore();
        l0.t.d.j.d(store, "ownerProvider().viewModelStore");
        return store;
    }
}
