/*
 * Keeps the suspension state for the showFuncNotAllowDialog coroutine, with L$0 and L$1 holding
 * values across its two suspension points; m stores the resumed value, sets the sign bit of label
 * and re-enters AppUtilsKt.showAgeRequiredDialog with itself.
 */
package app.realname.auth;

import app.util.AppUtilsKt;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.alreria.android.pages.me.setting.auth.UtilsKt", f = "utils.kt", l = {160, 163}, m = "showFuncNotAllowDialog")
public final class ShowFuncNotAllowDialogContinuation extends l0.q.k.a.c {
    public Object L$0;
    public Object L$1;
    public Object result;
    public int label;

    public ShowFuncNotAllowDialogContinuation(kotlin.coroutines.Continuation dVar) {
        super(dVar);
    }

    @Override
    public final Object m(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return AppUtilsKt.showAgeRequiredDialog(null, null, 0, this);
    }
}
