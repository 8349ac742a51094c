/*
 * Supplies the fragment it was built with as the view model owner, so ViewModelStoreProvider takes
 * the store from that fragment itself.
 */
package app.profile.edit;

import androidx.fragment.app.Fragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OwnerFragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {
    public final Fragment $this_createViewModelLazy;

    public OwnerFragmentProvider(Fragment fragment) {
        super(0);
        this.$this_createViewModelLazy = fragment;
    }

    @Override
    public final Fragment invoke() {
        return this.$this_createViewModelLazy;
    }
}
