/*
 * Holds a fragment; invoke returns e.d.a.a.a.c applied to it and the label "requireActivity()".
 * AuthenticationFragment passes it as the last getter of its view model Lazy.
 */
package app.auth.settings;

import c0.n.d.m;



import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryGetter extends Lambda implements Function0 {
    public final m $this_activityViewModels;

    public ViewModelFactoryGetter(m fragment) {
        super(0);
        this.$this_activityViewModels = fragment;
    }

    @Override
    public Object invoke() {
        return e.d.a.a.a.c(this.$this_activityViewModels, "requireActivity()");
    }
}
