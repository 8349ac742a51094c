/*
 * Resolves a ViewModelStore by calling the owner producer on each invoke and asking the result for
 * its store, which tells createViewModelLazy where the view model is kept. The producer's result
 * must be a ViewModelStoreOwner or the cast fails, and a null store fails the not-null check.
 */
package app.profile.edit;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final Function0 $ownerProducer;

    public ViewModelStoreProvider(Function0 function0) {
        super(0);
        this.$ownerProducer = function0;
    }

    /** The store of the fragment's activity (activityViewModels). */
    public ViewModelStoreProvider(final c0.n.d.m fragment) {
        this(new Function0<Object>() {
            @Override
            public Object invoke() {
                return fragment.requireActivity();
            }
        });
    }

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.$ownerProducer.invoke()).getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }
}
