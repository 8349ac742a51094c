/*
 * A coroutine body that shows an ApiError through AppUtilsKt.showError. Calling invoke with a
 * value creates a fresh instance that carries the value in action, then runs its body once with
 * Unit, with no suspension.
 */
package app.chat.ui;

import core.error.ApiError;
import app.util.AppUtilsKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.alreria.android.pages.session.chat.ChatListPage$showLongPressedDialog$2", f = "ChatListPage.kt", l = {}, m = "invokeSuspend")
public final class ShowLongPressedDialogAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set only in create, and cast to ApiError when the body runs. Any other type fails with
    // ClassCastException.
    public Object action;

    @Override
    public final Object invokeSuspend(Object $result) {
        AppUtilsKt.throwOnFailure($result);
        AppUtilsKt.showError((ApiError) this.action);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        ShowLongPressedDialogAction coroutine = new ShowLongPressedDialogAction(completion);
        // Each invoke works on a new instance holding p1, so concurrent calls do not share the
        // value.
        coroutine.action = value;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ShowLongPressedDialogAction) (Object) this.create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    public ShowLongPressedDialogAction(Continuation completion) {
        super(2, completion);
    }
}
