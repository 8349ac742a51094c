/*
 * Wraps a MeFragment as a one-argument function that, for a MenuItem2 receiver, starts
 * menuAdapterCoroutine through launchWithDefaults and returns Unit.
 */
package app.ui.me;

import app.util.AppUtilsKt;
import app.util.MenuItem2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ScopedActionHandler extends Lambda implements Function1 {
    public final MeFragment scope;

    public ScopedActionHandler(MeFragment meFragment) {
        super(1);
        this.scope = meFragment;
    }

    @Override
    public Object invoke(Object obj) {
        MenuItem2 menuItem2 = (MenuItem2) obj;
        l0.t.d.j.e(menuItem2, "$receiver");
        // Returns without waiting; the launched lambda ignores its scope argument and passes this
        // handler, the item and the continuation along.
        AppUtilsKt.launchWithDefaults(this.scope, (scope, continuation) -> MenuAdapterCoroutineKt.menuAdapterCoroutine(this, menuItem2, (kotlin.coroutines.Continuation) continuation));
        return Unit.INSTANCE;
    }
}
