/*
 * Click handler for one rectangular row that marks the clicked row as the single selected item in
 * the adapter's list and then redraws every row. The selection loop runs in a coroutine launched
 * on a scope created from q0_2.a(). When clickable is true, the view stays disabled for
 * delayMillis so fast repeat taps are dropped. RectAdapter builds one listener per bind with a 500
 * ms delay.
 */
package app.pay.coins;

import android.view.View;

import app.util.AppUtilsKt;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import app.acl.CoinSpec;

import m0.a.q0_2;

public final class RectClickListener implements View.OnClickListener {
    public final boolean clickable;
    public final long delayMillis;
    public final int position;
    /**
     * The spec of the bound row, captured together with the position at bind time.
     */
    public final CoinSpec spec;

    public RectClickListener(View view, boolean clickable, View target, long delayMillis, RectAdapter rectAdapter, int position, CoinSpec coinSpec) {
        this.view = view;
        this.clickable = clickable;
        this.target = target;
        this.delayMillis = delayMillis;
        this.adapter = rectAdapter;
        this.position = position;
        this.spec = coinSpec;
    }
    public final View target;
    public final RectAdapter adapter;
    public final View view;

    @Override
    public final void onClick(final View view) {
        if (this.clickable) {
            // Disabled first, so a repeat tap before the delay has passed is ignored.
            this.view.setClickable(false);
        }
        final class SelectCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

            public SelectCoroutine(Continuation completion) {
                super(2, completion);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                AppUtilsKt.throwOnFailure(result);
                RectClickListener listener = RectClickListener.this;
                // Select the clicked item and clear all others
                int selectedPosition = listener.position;
                if (selectedPosition < 0) {
                    // Negative positions fall back to 0, which selects the first item.
                    selectedPosition = 0;
                }
                Iterator<CoinItem> iterator = listener.adapter.items.iterator();
                int index = 0;
                while (iterator.hasNext()) {
                    CoinItem coinItem = iterator.next();
                    int nextIndex = index + 1;
                    // Guards against the int index wrapping past its maximum; it throws instead of
                    // comparing a negative index.
                    if (index < 0) {
                        AppUtilsKt.throwIndexOverflow();
                        throw null;
                    }
                    // Exactly one item ends up selected when the position is in range: four items
                    // and position 2 give false, false, true, false. A position at or past the
                    // size leaves none selected.
                    coinItem.selected = selectedPosition == index;
                    index = nextIndex;
                }
                // Full refresh, because both the newly selected row and the previously selected
                // one need rebinding.
                listener.adapter.notifyDataSetChanged();
                return Unit.INSTANCE;
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                Intrinsics.checkNotNullParameter(completion, "completion");
                SelectCoroutine coroutine = new SelectCoroutine(completion);
                return (Continuation<Unit>) (Continuation) coroutine;
            }

            @Override
            public final Object invoke(Object value, Object continuation) {
                Continuation completion = (Continuation) continuation;
                Intrinsics.checkNotNullParameter(completion, "completion");
                // Starts a fresh instance through create and runs its body at once with Unit.
                return ((SelectCoroutine) (Object) create(Unit.INSTANCE, completion)).invokeSuspend(Unit.INSTANCE);
            }
        }
        AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(q0_2.a()), new SelectCoroutine(null));
        if (this.clickable) {
            // Re-enabling is time-based, posted on the view after delayMillis, and not tied to the
            // coroutine finishing.
            this.view.postDelayed(new Runnable() {
                public void run() {
                    RectClickListener.this.view.setClickable(true);
                }
            }, this.delayMillis);
        }
    }
}
