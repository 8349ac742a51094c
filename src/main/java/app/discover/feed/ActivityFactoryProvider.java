/*
 * Zero-argument Kotlin function that keeps the fragment it was built with. Each invoke hands that
 * fragment and the label "requireActivity()" to a shared helper and returns whatever the helper
 * gives back.
 */
package app.discover.feed;

import androidx.fragment.app.Fragment;


import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Supplies the hosting activity's default ViewModel factory
public final class ActivityFactoryProvider extends Lambda implements Function0 {
    public final Fragment $this_activityViewModels;

    public ActivityFactoryProvider(Fragment fragment) {
        super(0);
        this.$this_activityViewModels = fragment;
    }

    @Override
    public Object invoke() {
        return e.d.a.a.a.c(this.$this_activityViewModels, "requireActivity()");
    }
}
