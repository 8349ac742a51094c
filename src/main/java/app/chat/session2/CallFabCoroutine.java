/*
 * Coroutine body run on a click handled by PageDelayedClickListener. It opens the callTypeSelect
 * route on the chat page's router and passes the result to CallTypeCallback. It keeps the listener
 * that launched it, which supplies both the page and the clicked view, and k and y each build a
 * fresh copy bound to a new completion.
 */
package app.chat.session2;

import android.widget.Button;

import app.util.AppUtilsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import l0.t.d.j;
import app.chat.message.MessageUtilsKt;

@DebugMetadata(c = "com.alreria.android.pages.session.ChatSessionPage$initCallFabStatus$$inlined$OnClick$1$1", f = "ChatSessionPage.kt", l = {}, m = "invokeSuspend")
public final class CallFabCoroutine extends l0.q.k.a.h_2 implements l0.t.c.p<Object, Object, Object> {
    public final PageDelayedClickListener outer;

    public CallFabCoroutine(PageDelayedClickListener outer, Continuation completion) {
        super(2, completion);
        this.outer = outer;
    }

    @Override
    public final Continuation<Unit> k(Object obj, Continuation<?> completion) {
        j.e(completion, "completion");
        return (Continuation<Unit>) (Continuation) new CallFabCoroutine(this.outer, completion);
    }

    @Override
    public final Object y(Object obj, Object obj2) {
        Continuation completion = (Continuation) obj2;
        j.e(completion, "completion");
        // y doesn't reuse this instance: it builds a new coroutine and runs its body at once with
        // Unit as input.
        return new CallFabCoroutine(this.outer, completion).m(Unit.INSTANCE);
    }

    @Override
    public final Object m(Object obj) {
        AppUtilsKt.throwOnFailure(obj);
        // The listener's target view must be a Button for this cast to succeed. The callback
        // reaches the page back through this coroutine's outer field.
        CallTypeCallback callTypeCallback = new CallTypeCallback((Button) this.outer.targetView, this);
        MessageUtilsKt.navigateForResult(this.outer.page.getRouter(), "callTypeSelect", null, null, null, callTypeCallback);
        return Unit.INSTANCE;
    }
}
