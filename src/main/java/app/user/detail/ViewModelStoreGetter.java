/*
 * Zero-argument function that asks ownerGetter for a fragment and returns that fragment's
 * ViewModelStore. UserDetailFragment passes it in when it sets up its view model delegate.
 */
package app.user.detail;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreGetter extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final Function0 ownerGetter;

    public ViewModelStoreGetter(Function0<? extends Fragment> ownerGetter) {
        super(0);
        this.ownerGetter = ownerGetter;
    }

    @Override
    public final ViewModelStore invoke() {
        // ownerGetter is invoked on every call, so the store comes from whatever owner it returns
        // at that moment; a non-ViewModelStoreOwner fails the cast.
        ViewModelStore store = ((ViewModelStoreOwner) this.ownerGetter.invoke()).getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(store, "ownerProducer().viewModelStore");
        return store;
    }
}
