/*
 * Handles a tap on one diamond item. It can clear the clickable flag of a view, launches a task on
 * the main dispatcher that calls the adapter's onItemClick with the item, and posts a runnable
 * that sets the flag back after delayMillis. The callback is read from the adapter when the task
 * runs, not when the listener is built, so a callback assigned to the adapter later is still used.
 */
package app.profit.withdraw;

import android.view.View;

import app.util.AppUtilsKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Dispatchers;

/**
 * Click listener for one diamond item. It passes the item to the adapter's onItemClick on the
 * main dispatcher and can block clicks on view for delayMillis.
 */
public final class ExchangeDiamondClickListener implements View.OnClickListener {
    public final ExchangeDiamondsAdapter adapter;
    public final View clickTarget;
    public final boolean disableAfterClick;
    public final long delayMillis;
    public final ExchangeDiamondsModel item;
    /**
     * The view whose clickable flag is toggled; it may differ from the view passed to onClick.
     */
    public final View view;

    public ExchangeDiamondClickListener(View view, boolean disableAfterClick, View clickTarget, long delayMillis, ExchangeDiamondsAdapter adapter, ExchangeDiamondsModel item) {
        this.view = view;
        this.disableAfterClick = disableAfterClick;
        this.clickTarget = clickTarget;
        this.delayMillis = delayMillis;
        this.adapter = adapter;
        this.item = item;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        if (this.disableAfterClick) {
            // Cleared before the launch so that taps arriving before the delayed runnable fires
            // are ignored.
            this.view.setClickable(false);
        }
        // Passes the item to the adapter's exchange callback on the main dispatcher
        @DebugMetadata(c = "com.alreria.android.pages.me.profit.ExchangeDiamondAdapter$$special$$inlined$OnClick$1$1", f = "IntegralPage.kt", l = {}, m = "invokeSuspend")
        final class ClickTask extends SuspendLambda implements Function2<Object, Object, Object> {
            @Override
            public final Object invokeSuspend(Object result) {
                AppUtilsKt.throwOnFailure(result);
                ExchangeDiamondClickListener listener = ExchangeDiamondClickListener.this;
                View target = listener.clickTarget;
                // A null callback makes the tap do nothing beyond the clickable toggling.
                Function1 callback = listener.adapter.onItemClick;
                if (callback != null) {
                    Unit unit = (Unit) callback.invoke(listener.item);
                }
                return Unit.INSTANCE;
            }

            @Override
            public final Object invoke(Object scope, Object continuation) {
                Continuation completion = (Continuation) continuation;
                ExchangeDiamondClickListener listener = ExchangeDiamondClickListener.this;
                completion.getContext();
                AppUtilsKt.throwOnFailure(Unit.INSTANCE);
                View target = listener.clickTarget;
                Function1 callback = listener.adapter.onItemClick;
                if (callback != null) {
                    Unit unit = (Unit) callback.invoke(listener.item);
                }
                return Unit.INSTANCE;
            }

            ClickTask(Continuation completion) {
                super(2, completion);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                // Builds a fresh task for each start, bound to the given completion.
                return (Continuation<Unit>) (Continuation) new ClickTask(completion);
            }
        }
        // A new scope is created for each tap, so the task is not tied to any lifecycle. Restoring
        // clickability is scheduled right after the launch and does not wait for the callback to
        // finish.
        AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(Dispatchers.getMain()), new ClickTask(null));
        if (this.disableAfterClick) {
            // Example: with delayMillis 500 the view accepts taps again about half a second after
            // this tap.
            this.view.postDelayed(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    ExchangeDiamondClickListener.this.view.setClickable(true);
                }
            }, this.delayMillis);
        }
    }
}
