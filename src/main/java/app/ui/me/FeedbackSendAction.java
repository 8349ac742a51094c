/*
 * Coroutine body started when the toolbar's feedback item is tapped: it opens the "feedbackA"
 * route through the router host of the listener's page. k() makes a new instance with the same
 * listener bound to the given completion, y() calls k() and then m() with Unit.INSTANCE, and m()
 * rethrows any failure result before routing.
 */
package app.ui.me;

import app.util.AppUtilsKt;

import app.chat.message.MessageUtilsKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import l0.q.k.a.h_2;
import l0.t.c.p;
import l0.t.d.j;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.alreria.android.ui.me.MakeFriendsPage$onViewCreated$2$1", f = "MakeFriendsPage.kt", l = {}, m = "invokeSuspend")
public final class FeedbackSendAction extends h_2 implements p<Object, Object, Object> {
    public final ToolbarMenuListener listener;

    public FeedbackSendAction(ToolbarMenuListener listener, Continuation completion) {
        super(2, completion);
        this.listener = listener;
    }

    @Override
    public final Continuation<Unit> k(Object obj, Continuation<?> completion) {
        j.e(completion, "completion");
        return (Continuation<Unit>) (Continuation) new FeedbackSendAction(this.listener, completion);
    }

    @Override
    public final Object y(Object scope, Object completion) {
        return ((FeedbackSendAction) (Object) k(scope, (Continuation<?>) completion)).m(Unit.INSTANCE);
    }

    @Override
    public final Object m(Object obj) {
        AppUtilsKt.throwOnFailure(obj);
        MessageUtilsKt.openRoute(MakeFriendsPage.getLogger(this.listener.page), "feedbackA");
        return Unit.INSTANCE;
    }
}
