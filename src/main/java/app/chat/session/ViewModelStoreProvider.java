package app.chat.session;

import c0.q.o0_2;
import c0.q.p0_2;

public final class ViewModelStoreProvider extends l0.t.d.k implements l0.t.c.a {
    public final l0.t.c.a provider;

    @Override
    public Object b() {
        // Calls provider on every b(), and its result must be a p0_2 or the cast throws.
        o0_2 store = ((p0_2) provider.b()).y();
        l0.t.d.j.d(store, "ownerProducer().viewModelStore");
        return store;
    }

    public ViewModelStoreProvider(l0.t.c.a aVar) {
        super(0);
        provider = aVar;
    }
}
