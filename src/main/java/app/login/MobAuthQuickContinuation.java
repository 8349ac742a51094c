/*
 * Carries resume state for mobAuthQuick: m records the value it receives and re-enters
 * mobAuthQuick with this same object.
 */
package app.login;

import app.util.AppUtilsKt;

import kotlin.coroutines.Continuation;
import l0.q.k.a.c;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.alreria.android.pages.login.UtilsKt", f = "Utils.kt", l = {47, 48, 50, 55}, m = "mobAuthQuick")
public final class MobAuthQuickContinuation extends c {
    public int attempt;
    public int label;
    public Object result;
    public Object token;

    public MobAuthQuickContinuation(Continuation d_2Var) {
        super(d_2Var);
    }

    @Override
    public final Object m(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit and keeps the low bits of label, so 2
        // becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return MobAuthQuickCoroutineKt.mobAuthQuick(null, this);
    }
}
