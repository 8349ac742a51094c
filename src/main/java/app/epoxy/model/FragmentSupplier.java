/*
 * Zero-argument lambda that returns the fragment it was built with; UserInfoFragment passes it to
 * ViewModelStoreSupplier as the owner producer.
 */
package app.epoxy.model;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentSupplier extends Lambda implements Function0 {
    public final Fragment fragment;

    @Override
    public Object invoke() {
        return this.fragment;
    }

    public FragmentSupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
