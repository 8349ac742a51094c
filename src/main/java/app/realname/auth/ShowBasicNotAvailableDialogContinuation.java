/*
 * Keeps the suspension state for the showBasicNotAvailableDialog coroutine, with L$0 and L$1
 * holding values across its two suspension points; m stores the resumed value, sets the sign bit
 * of label and re-enters AppUtilsKt.showConfirmDialogAlt with itself.
 */
package app.realname.auth;

import app.util.AppUtilsKt;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.alreria.android.pages.me.setting.auth.UtilsKt", f = "utils.kt", l = {138, 141}, m = "showBasicNotAvailableDialog")
public final class ShowBasicNotAvailableDialogContinuation extends l0.q.k.a.c {
    public Object L$0;
    public Object L$1;
    public Object result;
    public int label;

    public ShowBasicNotAvailableDialogContinuation(kotlin.coroutines.Continuation dVar) {
        super(dVar);
    }

    @Override
    public final Object m(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return AppUtilsKt.showConfirmDialogAlt(null, null, this);
    }
}
