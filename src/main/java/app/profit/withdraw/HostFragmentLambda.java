/*
 * Returns the fragment it was built with. The exchange page uses it as the owner producer, so its
 * view model lives in that fragment's own store.
 */
package app.profit.withdraw;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HostFragmentLambda extends Lambda implements Function0 {
    public final Fragment fragment;

    public HostFragmentLambda(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return this.fragment;
    }
}
