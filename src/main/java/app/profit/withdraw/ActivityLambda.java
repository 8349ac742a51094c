/*
 * Returns the default ViewModel factory of the activity that hosts the given fragment, for use as
 * a lazy view model's factory producer.
 */
package app.profit.withdraw;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityLambda extends Lambda implements Function0 {
    public final Fragment fragment;

    public ActivityLambda(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        // requireActivity throws IllegalStateException when the fragment is not attached, so
        // invoke only after attach.
        return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
    }
}
