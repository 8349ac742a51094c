/*
 * Supplies a ViewModelStore by invoking the wrapped owner function and reading that owner's store
 * on each call, so the store is fetched when it is needed and not at construction. A result that
 * is not a ViewModelStoreOwner fails the cast.
 */
package app.ui.mylevel;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreSupplier extends Lambda implements Function0 {
    public final Function0 supplier;

    @Override
    public Object invoke() {
        ViewModelStore store = ((ViewModelStoreOwner) supplier.invoke()).getViewModelStore();
        return store;
    }

    public ViewModelStoreSupplier(Function0 ownerProducer) {
        super(0);
        supplier = ownerProducer;
    }


}
