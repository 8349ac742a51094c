/*
 * Click handler for one VIP option row that marks that row's item as the only selected one in the
 * adapter and redraws the list. onClick can make the target unclickable, then launches
 * ItemClickCoroutine in a scope built from q0_2.a(), then posts a runnable that restores
 * clickability after $delay milliseconds. The coroutine reads position and adapter from the
 * enclosing listener, so it acts on the row position captured when the listener was created.
 */
package app.ui.vip;

import android.view.View;

import app.pay.vip.CommodityItem;
import app.util.AppUtilsKt;

import app.acl.VipSpec;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import m0.a.q0_2;

public final class ItemClickListener implements View.OnClickListener {
    /**
     * Milliseconds before the target becomes clickable again; the adapter passes 500.
     */
    public final long $delay;
    public final VipDialogAdapter adapter;
    public final VipSpec item;
    public final View itemView;
    public final int position;
    public final boolean selectOnClick;
    public final View target;

    @DebugMetadata(c = "com.alreria.android.ui.pay.VipDialogAdapter$$special$$inlined$OnClick$1$1", f = "VipDialogAdapter.kt", l = {}, m = "invokeSuspend")
    final class ItemClickCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

        ItemClickCoroutine(Continuation completion) {
            super(2, completion);
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> dVar) {
            Intrinsics.checkParameterIsNotNull(dVar, "completion");
            return (Continuation<Unit>) (Continuation) new ItemClickCoroutine(dVar);
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            // Builds a new coroutine for this call and runs its body with Unit as the resumed
            // value.
            return ((ItemClickCoroutine) (Continuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            AppUtilsKt.throwOnFailure(obj);
            View itemView = ItemClickListener.this.itemView;
            VipDialogAdapter vipDialogAdapter = ItemClickListener.this.adapter;
            int coerceAtLeast = ItemClickListener.this.position;
            // A negative position is raised to 0, so e.g. position -1 selects the first item.
            if (coerceAtLeast < 0) {
                coerceAtLeast = 0;
            }
            // Only the clicked item stays selected.
            int i = 0;
            for (Object next : vipDialogAdapter.items) {
                int i2 = i + 1;
                // i can only be negative after wrapping past Integer.MAX_VALUE; then
                // throwIndexOverflow is called, and throw null ends the loop even if that call
                // returns.
                if (i < 0) {
                    AppUtilsKt.throwIndexOverflow();
                    throw null;
                }
                ((CommodityItem) next).selected = coerceAtLeast == i;
                i = i2;
            }
            // Full rebind so every row's container picks up its new selected state; with three
            // items and position 1 the flags become false, true, false.
            vipDialogAdapter.notifyDataSetChanged();
            return Unit.INSTANCE;
        }
    }

    public ItemClickListener(View view, boolean z, View view2, long i, VipDialogAdapter vipDialogAdapter, VipSpec vipSpec, VipItemViewHolder vipItemViewHolder, int i2) {
        this.target = view;
        this.selectOnClick = z;
        this.itemView = view2;
        this.$delay = i;
        this.adapter = vipDialogAdapter;
        this.item = vipSpec;
        this.position = i2;
    }

    @Override
    public final void onClick(View view) {
        if (this.selectOnClick) {
            // Disabled before the launch, so a second tap inside the delay window is ignored.
            this.target.setClickable(false);
        }
        AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(q0_2.a()), new ItemClickCoroutine(null));
        if (this.selectOnClick) {
            this.target.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    ItemClickListener.this.target.setClickable(true);
                }
            }, this.$delay);
        }
    }
}
