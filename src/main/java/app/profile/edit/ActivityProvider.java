package app.profile.edit;

import androidx.fragment.app.Fragment;



import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Passed as the last argument when MyUserPage sets up pageViewModel. It hands the wrapped
 * fragment and a "requireActivity()" label to a shared helper.
 */
public final class ActivityProvider extends Lambda implements Function0 {
    public final Fragment $this_activityViewModels;

    public ActivityProvider(Fragment fragment) {
        super(0);
        this.$this_activityViewModels = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        return e.d.a.a.a.c(this.$this_activityViewModels, "requireActivity()");
    }
}
