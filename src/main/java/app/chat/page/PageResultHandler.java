/*
 * Handles a Result on the chat list page by showing any failure as an error and then, in every
 * case, scheduling RefreshLoadMoreEnabler on the page's refresh layout through runAfterSetup.
 */
package app.chat.page;

import app.result.Result;
import app.util.AppUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PageResultHandler extends Lambda implements Function1 {
    public final Chat2ListPage page;

    public PageResultHandler(Chat2ListPage page) {
        super(1);
        this.page = page;
    }

    @Override
    public Object invoke(Object var1) {
        invoke((Result) var1);
        return Unit.INSTANCE;
    }

    public final void invoke(Result result) {
        Intrinsics.checkNotNullParameter(result, "$receiver");
        if (result instanceof Result.Success) {
            ((Boolean) ((Result.Success) result).getValue()).booleanValue();
        }
        if (result instanceof Result.Failure) {
            AppUtilsKt.showError(((Result.Failure) result).getError());
        }
        // Runs whether the result succeeded or failed, handing the page and the shared enabler
        // instance to runAfterSetup.
        Chat2ListPage.runAfterSetup(this.page, RefreshLoadMoreEnabler.INSTANCE);
    }
}
