/*
 * Zero-argument function that calls the wrapped provider, casts the result to ViewModelStoreOwner
 * and returns its view model store; a result that is not an owner fails the cast.
 */
package app.chat.session;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelStoreProvider extends l0.t.d.k implements l0.t.c.a {
    public final l0.t.c.a provider;

    @Override
    public Object b() {
        ViewModelStore store = ((ViewModelStoreOwner) provider.b()).getViewModelStore();
        l0.t.d.j.d(store, "ownerProducer().viewModelStore");
        return store;
    }

    public ViewModelStoreProvider(l0.t.c.a aVar) {
        super(0);
        provider = aVar;
    }
}
