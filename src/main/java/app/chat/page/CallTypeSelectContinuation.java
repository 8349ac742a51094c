/*
 * A suspending click body launched by OnClickDebounceListener that opens the "callTypeSelect"
 * route for a result and hands the anchor button to a CallTypeSelectCallback, which reacts to the
 * answer. create builds a fresh instance sharing the same listener, invoke starts that instance
 * with Unit, and invokeSuspend does all its work in one step without suspending.
 */
package app.chat.page;

import android.widget.Button;

import app.chat.message.MessageUtilsKt;
import app.util.AppUtilsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.alreria.android.pages.chat2.Chat2SessionPage$initCallFabStatus$$inlined$OnClick$1$1", f = "Chat2SessionPage.kt", l = {}, m = "invokeSuspend")
public final class CallTypeSelectContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    // Source of the anchor view and of the page whose router host performs the navigation.
    public final OnClickDebounceListener listener;

    public CallTypeSelectContinuation(OnClickDebounceListener listener, Continuation completion) {
        super(2, completion);
        this.listener = listener;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        return (Continuation<Unit>) (Continuation) new CallTypeSelectContinuation(this.listener, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each invocation runs on a new copy, so this instance is never resumed twice.
        return ((CallTypeSelectContinuation) (Continuation) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object $result) {
        // Any failure carried in the incoming result goes through throwOnFailure before navigation
        // is attempted.
        AppUtilsKt.throwOnFailure($result);
        // The anchor view, not the tapped view, is cast to Button; an anchor that is not a Button
        // throws ClassCastException here.
        Button clickedView = (Button) this.listener.anchorView;
        MessageUtilsKt.navigateForResult(this.listener.page.getRouterHost(), "callTypeSelect", null, null, null, new CallTypeSelectCallback(clickedView, this));
        return Unit.INSTANCE;
    }
}
