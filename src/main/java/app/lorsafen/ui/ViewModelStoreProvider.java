/*
 * Supplies a ViewModelStore by calling the owner producer on each invoke and asking the result for
 * its store. The producer must return a ViewModelStoreOwner. MatchListFragment passes a
 * FragmentProvider, so the store is that fragment's own.
 */
package app.lorsafen.ui;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {

    public final Function0 ownerProducer;

    @Override
    public ViewModelStore invoke() {
        ViewModelStore store = ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(store, "ownerProducer().viewModelStore");
        return store;
    }

    public ViewModelStoreProvider(Function0 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }
}
