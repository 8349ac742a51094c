/*
 * Receives the Boolean result of the call-type selection page and opens a dialog on the session
 * page, using the clicked button's context.
 */
package app.chat.page;

import android.content.Context;
import android.widget.Button;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CallTypeSelectCallback extends Lambda implements Function1 {
    public final Button button;
    public final CallTypeSelectContinuation parent;

    public CallTypeSelectCallback(Button button, CallTypeSelectContinuation parent) {
        super(1);
        this.button = button;
        this.parent = parent;
    }

    public Object invoke(Object var1) {
        invoke((Boolean) var1);
        return Unit.INSTANCE;
    }

    /**
     * TRUE opens the block dialog, FALSE opens the unblock dialog, and a null result opens
     * nothing.
     */
    public final void invoke(Boolean result) {
        if (result != null) {
            if (Intrinsics.areEqual(result, Boolean.TRUE)) {
                // The page is reached through the continuation's debounce listener, so the
                // Chat2SessionPage that started the selection is the one that shows the dialog.
                Chat2SessionPage page = this.parent.listener.page;
                Context context = this.button.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                page.showBlockDialog(context);
                return;
            }
            Chat2SessionPage page2 = this.parent.listener.page;
            Context context2 = this.button.getContext();
            Intrinsics.checkNotNullExpressionValue(context2, "context");
            page2.showUnblockDialog(context2);
        }
    }
}
