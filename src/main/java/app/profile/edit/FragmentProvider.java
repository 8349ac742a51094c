/*
 * Returns the fragment it wraps on every call; MyUserPage hands one to StoreOwnerProvider with id
 * 1 so the timeline view model's store comes from this fragment.
 */
package app.profile.edit;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {
    public final Fragment this$0;

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.this$0 = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public Fragment invoke() {
        return this.this$0;
    }
}
