package app.session.notice;

import c0.q.o0_2;
import c0.q.p0_2;

import l0.t.c.a;
import l0.t.d.j;

/**
 * Calls ownerProducer.b() on each call and returns its y(). The owner must be a p0_2, or the cast
 * throws.
 */
public final class ViewModelStoreProvider extends l0.t.d.k implements a {
    public final a ownerProducer;

    @Override
    public Object b() {
        o0_2 store = ((p0_2) this.ownerProducer.b()).y();
        j.d(store, "ownerProducer().viewModelStore");
        return store;
    }

    public ViewModelStoreProvider(a ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }
}
