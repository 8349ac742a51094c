/*
 * Passes one WithDrawModel to the onItemClick callback of an IntegralRecordAdapter from a
 * coroutine, and can briefly block repeat taps. With throttle set, onClick first makes view
 * unclickable. It then launches a ClickBlock in a new scope and posts a Runnable that re-enables
 * the view after delay milliseconds. The block reads the adapter's callback when it runs and, if
 * that is non-null, calls it with item.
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

public final class WithdrawMoneyClickListener implements View.OnClickListener {
    /**
     * This view's clickable flag is toggled for throttling.
     */
    public final View view;

    public final boolean throttle;

    public final View postView;

    /**
     * Milliseconds until clicks are re-enabled; used only when throttle is true.
     */
    public final long delay;

    public final IntegralRecordAdapter adapter;

    /**
     * Fixed at construction; every click passes this same item.
     */
    public final WithDrawModel item;

    @Override
    public final void onClick(View view2) {
        if (this.throttle) {
            // Blocks a second tap from starting another callback before the delay ends.
            this.view.setClickable(false);
        }
        @DebugMetadata(c = "com.alreria.android.pages.me.profit.WithdrawMoneyAdapter$$special$$inlined$OnClick$1$1", f = "WithdrawPage.kt", l = {}, m = "invokeSuspend")
        final class ClickBlock extends SuspendLambda implements Function2<Object, Object, Object> {
            @Override
            public final Object invokeSuspend(Object obj) {
                // The resumed result goes through throwOnFailure before the callback is reached.
                AppUtilsKt.throwOnFailure(obj);
                WithdrawMoneyClickListener listener = WithdrawMoneyClickListener.this;
                View view = listener.postView;
                // Read when the block runs, so a callback set or cleared after the tap still
                // counts; null skips the call.
                Function1 onItemClick = listener.adapter.onItemClick;
                if (onItemClick != null) {
                    Unit invoke = (Unit) onItemClick.invoke(listener.item);
                }
                return Unit.INSTANCE;
            }

            @Override
            public final Object invoke(Object obj, Object obj2) {
                // invoke runs the body directly instead of going through create and invokeSuspend;
                // the completion it receives must be non-null.
                Continuation continuation = (Continuation) obj2;
                Intrinsics.checkNotNullParameter(continuation, "completion");
                WithdrawMoneyClickListener listener = WithdrawMoneyClickListener.this;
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
                // Arity 2 matches Function2's two arguments.
                super(2, completion);
            }

            @Override
            public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
                Intrinsics.checkNotNullParameter(completion, "completion");
                // Each start gets a new block that shares this listener's fields.
                return (Continuation<Unit>) (Continuation) new ClickBlock(completion);
            }
        }
        AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(m0.a.q0_2.a()), new ClickBlock(null));
        if (this.throttle) {
            // The re-enable is timed from the tap, not from when the callback finishes.
            this.view.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    WithdrawMoneyClickListener.this.view.setClickable(true);
                }
            }, this.delay);
        }
    }

    public WithdrawMoneyClickListener(View view, boolean z, View view2, long j, IntegralRecordAdapter integralRecordAdapter, WithDrawModel withDrawModel) {
        this.view = view;
        this.throttle = z;
        this.postView = view2;
        this.delay = j;
        this.adapter = integralRecordAdapter;
        this.item = withDrawModel;
    }
}
