/*
 * Passes one fixed item to an adapter's onItemClick callback from a coroutine, and can briefly
 * block repeat taps. When throttle is set, onClick makes view unclickable. It then launches a
 * ClickBlock in a newly created scope and posts a Runnable that makes view clickable again after
 * delay milliseconds. ClickBlock reads adapter.onItemClick only when it runs and, if that is
 * non-null, calls it with item. adapter and item are fixed at construction, so every click on this
 * listener passes the same item.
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
import kotlin.jvm.internal.Intrinsics;

public final class ExchangeDiamondsClickListener implements View.OnClickListener {
    /**
     * This view's clickable flag is switched off and back on for throttling.
     */
    public final View view;

    public final boolean throttle;

    public final View postView;

    /**
     * Milliseconds before clicks are re-enabled; only used when throttle is true.
     */
    public final long delay;

    public final ExchangeMoneyAdapter adapter;

    /**
     * The item passed to the callback on every click.
     */
    public final ExchangeMoneyModel item;

    @Override
    public final void onClick(View view2) {
        if (this.throttle) {
            // Blocks a second tap from launching another callback until the delayed re-enable
            // runs.
            this.view.setClickable(false);
        }
        @DebugMetadata(c = "com.alreria.android.pages.me.profit.ExchangeMoneyAdapter$$special$$inlined$OnClick$1$1", f = "IntegralPage.kt", l = {}, m = "invokeSuspend")
        final class ClickBlock extends SuspendLambda implements Function2<Object, Object, Object> {
            @Override
            public final Object invokeSuspend(Object obj) {
                // The resumed result goes through throwOnFailure before the callback runs.
                AppUtilsKt.throwOnFailure(obj);
                ExchangeDiamondsClickListener listener = ExchangeDiamondsClickListener.this;
                View view = listener.postView;
                // The callback is read when the block runs, not when the tap happens, so whatever
                // the adapter holds at that moment is used; null skips the call.
                Function1 onItemClick = listener.adapter.onItemClick;
                if (onItemClick != null) {
                    Unit invoke = (Unit) onItemClick.invoke(listener.item);
                }
                return Unit.INSTANCE;
            }

            @Override
            public final Object invoke(Object obj, Object obj2) {
                // invoke runs the same body directly instead of going through create and
                // invokeSuspend; the completion it receives must be non-null.
                Continuation continuation = (Continuation) obj2;
                Intrinsics.checkNotNullParameter(continuation, "completion");
                ExchangeDiamondsClickListener listener = ExchangeDiamondsClickListener.this;
                continuation.getContext();
                AppUtilsKt.throwOnFailure(Unit.INSTANCE);
                View view = listener.postView;
                Function1 onItemClick = listener.adapter.onItemClick;
                if (onItemClick != null) {
                    Unit invoke = (Unit) onItemClick.invoke(listener.item);
                }
                return Unit.INSTANCE;
            }

            public ClickBlock(Continuation completion) {
                // Arity 2 matches the two arguments of Function2.
                super(2, completion);
            }

            @Override
            public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
                Intrinsics.checkNotNullParameter(completion, "completion");
                // Each start gets a new block that shares the outer listener's fields.
                return (Continuation<Unit>) (Continuation) new ClickBlock(completion);
            }
        }
        AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(m0.a.q0_2.a()), new ClickBlock(null));
        if (this.throttle) {
            // Re-enabling is timed from the click, not from the end of the callback, so view
            // becomes clickable after delay ms even if the callback is still pending.
            this.view.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    ExchangeDiamondsClickListener.this.view.setClickable(true);
                }
            }, this.delay);
        }
    }

    public ExchangeDiamondsClickListener(View view, boolean z, View view2, long j, ExchangeMoneyAdapter exchangeMoneyAdapter, ExchangeMoneyModel exchangeMoneyModel) {
        this.view = view;
        this.throttle = z;
        this.postView = view2;
        this.delay = j;
        this.adapter = exchangeMoneyAdapter;
        this.item = exchangeMoneyModel;
    }
}
