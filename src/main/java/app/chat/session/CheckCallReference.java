/*
 * Arity-two function object bound to a CallManager: y casts its arguments to a CallCheckContext
 * and a continuation, and returns what checkCall on that manager returns.
 */
package app.chat.session;

import app.call.session.CallManager;
import app.im.sender.CallCheckContext;

import l0.t.c.p;
import l0.t.d.i;

public final class CheckCallReference extends i implements p {
    @Override
    public Object y(Object obj, Object obj2) {
        return ((CallManager) receiver).checkCall((CallCheckContext) obj, (kotlin.coroutines.Continuation) obj2);
    }

    public CheckCallReference(CallManager callManager) {
        super(
                2,
                callManager,
                CallManager.class,
                "checkCall",
                "checkCall(Lpub/fury/im/vm/CallCheckContext;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                0);
    }
}
