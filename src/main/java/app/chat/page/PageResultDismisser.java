/*
 * Handles the Result of an operation on the chat list page by showing the error on failure and
 * then dismissing the page.
 */
package app.chat.page;

import app.result.Result;
import app.util.AppUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PageResultDismisser extends Lambda implements Function1 {
    public final Chat2ListPage page;

    public PageResultDismisser(Chat2ListPage page) {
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
            // A success carries Unit, and a value of any other type throws ClassCastException
            // here; otherwise the value is not used.
            Unit unit = (Unit) ((Result.Success) result).getValue();
        }
        if (result instanceof Result.Failure) {
            AppUtilsKt.showError(((Result.Failure) result).getError());
        }
        // Dismissal comes after both branches, so the page closes on success and on failure alike.
        this.page.dismiss();
    }
}
