/*
 * Resolves a ViewModelStore when invoked, with the source chosen by the id given at construction.
 * Id 0 treats the held object as a Fragment and returns its activity's store; id 1 treats it as a
 * function that yields a ViewModelStoreOwner, such as FragmentProvider, and returns that owner's
 * store. Any other id throws on invoke, and a held object of the wrong type fails its cast.
 */
package app.profile.edit;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StoreOwnerProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final int $r8$classId;
    public final Object $this_viewModels;

    public StoreOwnerProvider(int i, Object obj) {
        super(0);
        this.$r8$classId = i;
        this.$this_viewModels = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore;
        int i = this.$r8$classId;
        if (i == 0) {
            // requireActivity throws IllegalStateException when the fragment is not attached, so
            // this branch must only be invoked while it is attached.
            ComponentActivity requireActivity = ((Fragment) this.$this_viewModels).requireActivity();
            viewModelStore = requireActivity.getViewModelStore();
        } else if (i == 1) {
            // The owner is fetched anew on every invoke rather than cached.
            ViewModelStoreOwner invoke = (ViewModelStoreOwner) ((Function0) this.$this_viewModels).invoke();
            viewModelStore = invoke.getViewModelStore();
        } else {
            throw null;
        }
        return viewModelStore;
    }
}
