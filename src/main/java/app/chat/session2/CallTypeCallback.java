/*
 * Handles the reply from the callTypeSelect screen opened by CallFabCoroutine. A null reply does
 * nothing. True runs runOnContextAvailable on the chat page, and any other value runs
 * runOnContextReady, each with the button's context.
 */
package app.chat.session2;

import android.content.Context;
import android.widget.Button;

import kotlin.Unit;
import l0.t.d.j;

public final class CallTypeCallback extends l0.t.d.k implements l0.t.c.l {
    public final Button button;
    public final CallFabCoroutine coroutine;

    public CallTypeCallback(Button button, CallFabCoroutine coroutine) {
        super(1);
        this.button = button;
        this.coroutine = coroutine;
    }

    @Override
    public Object i(Object obj) {
        Boolean bool = (Boolean) obj;
        if (bool == null) {
            return Unit.INSTANCE;
        }
        // Only Boolean.TRUE reaches runOnContextAvailable; false goes to the else branch.
        if (j.a(bool, Boolean.TRUE)) {
            ChatSessionPage chatSessionPage = this.coroutine.outer.page;
            Context context = this.button.getContext();
            j.d(context, "context");
            ChatSessionPage.runOnContextAvailable(chatSessionPage, context);
        } else {
            ChatSessionPage chatSessionPage = this.coroutine.outer.page;
            Context context = this.button.getContext();
            j.d(context, "context");
            ChatSessionPage.runOnContextReady(chatSessionPage, context);
        }
        return Unit.INSTANCE;
    }
}
