/*
 * Binds CallManager.checkCall to a two-argument function so it can be handed to code that expects
 * one; invoke casts its arguments to CallCheckContext and Continuation and returns whatever
 * checkCall returns.
 */
package app.chat.page;

import app.call.session.CallManager;
import app.im.sender.CallCheckContext;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;

/* compiled from: Utils.kt */
public final class CheckCallRef extends FunctionReference implements Function2 {
    public CheckCallRef(CallManager callManager) {
        super(2, callManager, CallManager.class, "checkCall", "checkCall(Lpub/fury/im/vm/CallCheckContext;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object callCheckContext, Object continuation) {
        // No null checks are made here.
        return ((CallManager) this.receiver).checkCall((CallCheckContext) callCheckContext, (Continuation) continuation);
    }
}
