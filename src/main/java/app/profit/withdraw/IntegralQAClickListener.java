/*
 * Handles a tap on a button by dismissing the given page from a task on the main dispatcher. When
 * disableAfterClick is set, the view's clickable flag is cleared before the launch, and a runnable
 * posted with delayMillis sets it back, so taps in between are ignored.
 */
package app.profit.withdraw;

import android.view.View;

import com.google.android.material.button.MaterialButton;

import app.util.AppUtilsKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Dispatchers;

public final class IntegralQAClickListener implements View.OnClickListener {
    public final View clickTarget;
    public final boolean disableAfterClick;
    public final long delayMillis;
    public final IntegralQAPage page;
    public final View view;

    public IntegralQAClickListener(View view, boolean disableAfterClick, View clickTarget, long delayMillis, IntegralQAPage page) {
        this.view = view;
        this.disableAfterClick = disableAfterClick;
        this.clickTarget = clickTarget;
        this.delayMillis = delayMillis;
        this.page = page;
    }

    @Override
    public final void onClick(View it) {
        if (this.disableAfterClick) {
            this.view.setClickable(false);
        }
        // Runs the click action on the main dispatcher
        @DebugMetadata(c = "com.alreria.android.pages.me.profit.IntegralQAPage$onViewCreated$$inlined$OnClick$1$1", f = "IntegralQAPage.kt", l = {}, m = "invokeSuspend")
        final class ClickTask extends SuspendLambda implements Function2<Object, Object, Object> {
            @Override
            public final Object invokeSuspend(Object result) {
                AppUtilsKt.throwOnFailure(result);
                IntegralQAClickListener listener = IntegralQAClickListener.this;
                // The cast requires clickTarget to be a MaterialButton; any other view throws
                // ClassCastException.
                MaterialButton button = (MaterialButton) listener.clickTarget;
                // Runs on the main thread, because the task is launched on the main dispatcher.
                listener.page.dismiss();
                return Unit.INSTANCE;
            }

            @Override
            public final Object invoke(Object scope, Object continuation) {
                // Runs the same body directly with the given continuation, without creating a new
                // task.
                Continuation completion = (Continuation) continuation;
                IntegralQAClickListener listener = IntegralQAClickListener.this;
                completion.getContext();
                AppUtilsKt.throwOnFailure(Unit.INSTANCE);
                MaterialButton button = (MaterialButton) listener.clickTarget;
                listener.page.dismiss();
                return Unit.INSTANCE;
            }

            ClickTask(Continuation completion) {
                super(2, completion);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                return (Continuation<Unit>) (Continuation) new ClickTask(completion);
            }
        }
        // A new scope is created for each tap, so the task is tied to no lifecycle. The listener
        // holds the page until the task has run.
        AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(Dispatchers.getMain()), new ClickTask(null));
        if (this.disableAfterClick) {
            // With the 500 ms that IntegralQAPage passes, the button accepts taps again about half
            // a second after a tap.
            this.view.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    IntegralQAClickListener.this.view.setClickable(true);
                }
            }, this.delayMillis);
        }
    }
}
