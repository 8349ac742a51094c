/*
 * Zero-argument Kotlin function bound to one fragment. Each invoke passes the fragment, with
 * labels naming requireActivity() and its viewModelStore, to a shared helper and returns the
 * result; DiscoverPage uses it as its store source.
 */
package app.discover.feed;

import androidx.fragment.app.Fragment;


import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Supplies the hosting activity's ViewModelStore
public final class ActivityStoreProvider extends Lambda implements Function0 {
    public final Fragment $this_activityViewModels;

    public ActivityStoreProvider(Fragment fragment) {
        super(0);
        this.$this_activityViewModels = fragment;
    }

    @Override
    public Object invoke() {
        return e.d.a.a.a.d(this.$this_activityViewModels, "requireActivity()", "requireActivity().viewModelStore");
    }
}
