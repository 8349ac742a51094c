/*
 * Chooses, on each invoke, which ViewModelStore a lazy view model lookup uses, so the store is
 * found only when the view model is first needed.
 */
package app.profit.withdraw;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// kind 0: store of the fragment's activity; kind 1: store of the owner produced by the target
public final class ActivityStoreLambda extends Lambda implements Function0 {
    public final int kind;
    public final Object target;

    public ActivityStoreLambda(int kind, Object target) {
        super(0);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                // The target must be a Function0 that returns a ViewModelStoreOwner. It is invoked
                // on every call, so the owner is looked up at that moment.
                ViewModelStore ownerStore = ((ViewModelStoreOwner) ((Function0) this.target).invoke()).getViewModelStore();
                return ownerStore;
            }
            // Any kind other than 0 or 1 throws NullPointerException.
            throw null;
        }
        Fragment fragment = (Fragment) this.target;
        ComponentActivity activity = fragment.requireActivity();
        ViewModelStore activityStore = activity.getViewModelStore();
        return activityStore;
    }
}
