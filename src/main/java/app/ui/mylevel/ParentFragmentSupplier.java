/*
 * Zero-argument function that always returns the fragment it was built with. MyLevelPage passes
 * itself, and the result feeds ViewModelStoreSupplier.
 */
package app.ui.mylevel;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ParentFragmentSupplier extends Lambda implements Function0 {
    public final Fragment fragment;

    @Override
    public Object invoke() {
        return fragment;
    }

    public ParentFragmentSupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

}
