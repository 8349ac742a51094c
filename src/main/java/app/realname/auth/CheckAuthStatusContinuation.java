/*
 * Keeps the suspension state for the checkAuthStatus coroutine: m saves the resumed value in
 * result, sets the sign bit of label, and re-enters AppUtilsKt.showFeaturePrompt with this object
 * as its continuation.
 */
package app.realname.auth;

import app.util.AppUtilsKt;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.alreria.android.pages.me.setting.auth.UtilsKt", f = "utils.kt", l = {32, 38, 41, 44, 49, 60, 76, 87}, m = "checkAuthStatus")
public final class CheckAuthStatusContinuation extends l0.q.k.a.c {
    public Object result;
    public int label;

    public CheckAuthStatusContinuation(kotlin.coroutines.Continuation dVar) {
        super(dVar);
    }

    @Override
    public final Object m(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return AppUtilsKt.showFeaturePrompt(null, 0, null, null, this);
    }
}
