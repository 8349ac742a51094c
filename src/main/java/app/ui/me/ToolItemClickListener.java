/*
 * Click handler for one row of ToolsAdapter. A tap can make the row view unclickable, launches
 * ToolItemCoroutine on a new scope, and restores clickability after delayMillis. The coroutine
 * passes the row's MenuItem2 to the adapter's onItemClick, which is read when the tap runs rather
 * than when the row is bound. A handler set after binding therefore still receives taps, and a
 * null handler makes the tap do nothing. invoke and invokeSuspend carry the same body, so the item
 * is forwarded on either path.
 */
package app.ui.me;

import android.view.View;

import app.util.AppUtilsKt;
import app.util.MenuItem2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ToolItemClickListener implements View.OnClickListener {
    /**
     * Read at tap time for its current onItemClick.
     */
    public final ToolsAdapter adapter;
    public final View container;
    public final long delayMillis;
    public final boolean disableWhileClicking;
    /**
     * The item bound to this row when the listener was created.
     */
    public final MenuItem2 item;
    public final View view;

    /* compiled from: ToolsAdapter.kt */
    @DebugMetadata(c = "com.alreria.android.ui.me.ToolsAdapter$$special$$inlined$OnClick$1$1", f = "ToolsAdapter.kt", l = {}, m = "invokeSuspend")
    public final class ToolItemCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
        public ToolItemCoroutine(Continuation completion) {
            super(2, completion);
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
            Intrinsics.checkNotNullParameter(completion, "completion");
            return (Continuation<Unit>) (Continuation) new ToolItemCoroutine(completion);
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            Continuation completion = (Continuation) obj2;
            Intrinsics.checkNotNullParameter(completion, "completion");
            ToolItemClickListener listener = ToolItemClickListener.this;
            completion.getContext();
            AppUtilsKt.throwOnFailure(Unit.INSTANCE);
            View clickedView = listener.container;
            Function1<? super MenuItem2, Unit> onItemClick = listener.adapter.onItemClick;
            // With no handler set, the tap does nothing beyond the temporary disabling.
            if (onItemClick != null) {
                onItemClick.invoke(listener.item);
            }
            return Unit.INSTANCE;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            AppUtilsKt.throwOnFailure(obj);
            ToolItemClickListener listener = ToolItemClickListener.this;
            View clickedView = listener.container;
            Function1<? super MenuItem2, Unit> onItemClick = listener.adapter.onItemClick;
            if (onItemClick != null) {
                onItemClick.invoke(listener.item);
            }
            return Unit.INSTANCE;
        }
    }

    public ToolItemClickListener(View view2, boolean z, View view3, long delay, ToolsAdapter toolsAdapter, MenuItem2 menuItem2) {
        this.view = view2;
        this.disableWhileClicking = z;
        this.container = view3;
        this.delayMillis = delay;
        this.adapter = toolsAdapter;
        this.item = menuItem2;
    }

    @Override
    public final void onClick(View view2) {
        // With the arguments ToolsAdapter passes, the row ignores taps for 500 ms after each one.
        if (this.disableWhileClicking) {
            this.view.setClickable(false);
        }
        // A new scope is created for each tap.
        AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(m0.a.q0_2.a()), new ToolItemCoroutine(null));
        if (this.disableWhileClicking) {
            // Re-enable the view once the delay has passed so repeated taps are ignored.
            this.view.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    ToolItemClickListener.this.view.setClickable(true);
                }
            }, this.delayMillis);
        }
    }
}
