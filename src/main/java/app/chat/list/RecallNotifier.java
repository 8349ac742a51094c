/*
 * Singleton result handler. When a Result is a Success, it shows a toast from the
 * message_recalled_by_current_user string resource; any other Result does nothing.
 */
package app.chat.list;

import app.result.Result;
import app.im.domain.entity.Message;
import app.res.Strings;
import app.util.AppUtilsKt;

public final class RecallNotifier extends l0.t.d.k implements l0.t.c.l {
    public static final RecallNotifier INSTANCE = new RecallNotifier();

    public RecallNotifier() {
        super(1);
    }

    @java.lang.Override
    public Object i(Object p1) {
        this.invoke((Result) p1);
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(Result result) {
        l0.t.d.j.e(result, "$receiver");
        if (result instanceof Result.Success) {
            Message msg = (Message) ((Result.Success) result).getValue();
            AppUtilsKt.toastResource(Strings.message_recalled_by_current_user);
        }
    }
}
