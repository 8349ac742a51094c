/*
 * Logs the session id of an auth response at info level under the AUTH tag, but only while
 * DebugFlags.infoLogEnabled is set. Each call to y builds a fresh instance through k, stores its
 * first argument as authResult, and runs m on that instance with Unit.INSTANCE.
 */
package app.login;

import android.util.Log;

import app.debug.DebugFlags;
import app.model.AuthResp;
import app.util.AppUtilsKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import l0.q.k.a.h_2;
import l0.t.c.p;
import l0.t.d.j;

@DebugMetadata(c = "com.alreria.android.pages.login.UtilsKt$mobAuthQuick$4", f = "Utils.kt", l = {}, m = "invokeSuspend")
public final class MobAuthResultLogger extends h_2 implements p<Object, Object, Object> {
    public Object authResult;

    public MobAuthResultLogger(Continuation d_2Var) {
        super(2, d_2Var);
    }

    @Override
    public final Continuation<Unit> k(Object obj, Continuation<?> d_2Var) {
        j.e(d_2Var, "completion");
        MobAuthResultLogger logger = new MobAuthResultLogger(d_2Var);
        // authResult must hold an AuthResp or null, because m casts it without a type check.
        logger.authResult = obj;
        return (Continuation<Unit>) (Continuation) logger;
    }

    @Override
    public final Object y(Object obj, Object obj1) {
        return ((MobAuthResultLogger) (Continuation) k(obj, (Continuation) obj1)).m(Unit.INSTANCE);
    }

    @Override
    public final Object m(Object obj) {
        AppUtilsKt.throwOnFailure(obj);
        // The cast is outside the flag check but the sid read is inside it, so a null authResult
        // fails only when info logging is on.
        AuthResp authResp = (AuthResp) this.authResult;
        if (DebugFlags.infoLogEnabled) {
            String message = new StringBuilder("on mob auth done: sid == ").append(authResp.sid).toString();
            if (message != null) {
                Log.i("AUTH", message.toString());
            }
        }
        return Unit.INSTANCE;
    }
}
