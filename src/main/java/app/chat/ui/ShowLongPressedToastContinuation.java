/*
 * A one-argument coroutine body that shows the toast 2131886380 through AppUtilsKt.showToast,
 * using the value of Y() on the stored Chat2ListPage. invokeSuspend runs that body after checking
 * the resume value. invoke repeats the same steps on this instance instead of creating a new one.
 */
package app.chat.ui;

import app.chat.page.Chat2ListPage;
import app.util.AppUtilsKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

@DebugMetadata(c = "com.alreria.android.pages.session.chat.ChatListPage$showLongPressedDialog$3", f = "ChatListPage.kt", l = {}, m = "invokeSuspend")
public final class ShowLongPressedToastContinuation extends SuspendLambda implements Function1<Object, Object> {
    // Fixed at construction; Y() is read from it on each run.
    public final Chat2ListPage page;

    @Override
    public final Object invokeSuspend(Object $result) {
        AppUtilsKt.throwOnFailure($result);
        AppUtilsKt.showToast(page.Y(), 2131886380);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object p1) {
        // The argument must be a Continuation, or the cast throws before any toast is shown.
        Continuation completion = (Continuation) p1;
        completion.getContext();
        AppUtilsKt.throwOnFailure(Unit.INSTANCE);
        AppUtilsKt.showToast(page.Y(), 2131886380);
        return Unit.INSTANCE;
    }

    public ShowLongPressedToastContinuation(Chat2ListPage page, Continuation completion) {
        super(1, completion);
        this.page = page;
    }
}
