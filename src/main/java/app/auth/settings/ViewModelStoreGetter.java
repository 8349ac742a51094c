/*
 * Holds a fragment; invoke returns e.d.a.a.a.d applied to it and two labels.
 * AuthenticationFragment passes it as the first of the two getters of its view model Lazy.
 */
package app.auth.settings;

import c0.n.d.m;



import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreGetter extends Lambda implements Function0 {
    public final m $this_activityViewModels;

    public ViewModelStoreGetter(m fragment) {
        super(0);
        this.$this_activityViewModels = fragment;
    }

    @Override
    public Object invoke() {
        return e.d.a.a.a.d(this.$this_activityViewModels, "requireActivity()", "requireActivity().viewModelStore");
    }
}
