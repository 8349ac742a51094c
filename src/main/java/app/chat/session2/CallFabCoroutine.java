package app.chat.session2;

import android.widget.Button;

import app.util.AppUtilsKt;
import l0.n;
import l0.q.d_2;
import l0.q.k.a.e_2;
import l0.t.d.j;
import app.chat.message.MessageUtilsKt;

@e_2(c = "com.alreria.android.pages.session.ChatSessionPage$initCallFabStatus$$inlined$OnClick$1$1", f = "ChatSessionPage.kt", l = {}, m = "invokeSuspend")
public final class CallFabCoroutine extends l0.q.k.a.h_2 implements l0.t.c.p {
    public final PageDelayedClickListener outer;

    public CallFabCoroutine(PageDelayedClickListener outer, d_2 completion) {
        super(2, completion);
        this.outer = outer;
    }

    @Override
    public final d_2<n> k(Object obj, d_2<?> completion) {
        j.e(completion, "completion");
        return (d_2<n>) (d_2) new CallFabCoroutine(this.outer, completion);
    }

    @Override
    public final Object y(Object obj, Object obj2) {
        d_2 completion = (d_2) obj2;
        j.e(completion, "completion");
        // Each invocation builds a fresh instance bound to its own completion.
        return new CallFabCoroutine(this.outer, completion).m(n.a);
    }

    @Override
    public final Object m(Object obj) {
        AppUtilsKt.throwOnFailure(obj);
        // targetView must be a Button or this cast throws. The callback reads the button's context
        // when the picker returns.
        CallTypeCallback callTypeCallback = new CallTypeCallback((Button) this.outer.targetView, this);
        MessageUtilsKt.navigateForResult$default(ChatSessionPage.access$getRouter(this.outer.page), "callTypeSelect", null, null, null, callTypeCallback, 14, null);
        return n.a;
    }
}
