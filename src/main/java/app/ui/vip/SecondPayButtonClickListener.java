/*
 * Click handler for a second payment button in VipDialog that sends the selected commodity, paired
 * with the channel from AppUtilsKt.findAlipayH5Channel, to the dialog's router as a PaymentOrder.
 * onClick can lock the target, launches PayClickCoroutine in a scope built from q0_2.a(), and
 * schedules the unlock after $delay milliseconds. The coroutine reads the dialog and button from
 * this listener's fields.
 */
package app.ui.vip;

import android.view.View;

import com.alreria.android.widget.PayBtn;

import app.pay.PaymentOrder;
import app.util.AppUtilsKt;

import app.acl.PaymentInfo;
import app.acl.VipSpec;
import app.router.Router;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import m0.a.q0_2;

public final class SecondPayButtonClickListener implements View.OnClickListener {
    /**
     * Milliseconds the target stays locked when disableOnClick is true.
     */
    public final long $delay;
    public final VipDialog dialog;
    public final boolean disableOnClick;
    public final View payButton;
    public final View target;

    @DebugMetadata(c = "com.alreria.android.ui.pay.VipDialog$initPaymentButton$$inlined$OnClick$2$1", f = "VipDialog.kt", l = {}, m = "invokeSuspend")
    public final class PayClickCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

        PayClickCoroutine(Continuation completion) {
            super(2, completion);
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> dVar) {
            Intrinsics.checkParameterIsNotNull(dVar, "completion");
            return (Continuation<Unit>) (Continuation) new PayClickCoroutine(dVar);
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            return ((PayClickCoroutine) (Continuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            AppUtilsKt.throwOnFailure(obj);
            // The cast fails with ClassCastException before any lookup if payButton is not a
            // PayBtn.
            PayBtn payBtn = (PayBtn) SecondPayButtonClickListener.this.payButton;
            VipSpec findSelectedCommodity = VipDialog.findSelectedCommodity(SecondPayButtonClickListener.this.dialog);
            // A null result means nothing is selected, and the coroutine ends quietly.
            if (findSelectedCommodity != null) {
                Router routerHost = SecondPayButtonClickListener.this.dialog.getRouterHost();
                VipDialog vipDialog = SecondPayButtonClickListener.this.dialog;
                PaymentInfo findAlipayH5Channel = AppUtilsKt.findAlipayH5Channel();
                // When this channel is unavailable an IllegalStateException is thrown inside the
                // coroutine instead of passing an order to checkResult.
                if (findAlipayH5Channel != null) {
                    routerHost.checkResult(vipDialog, new PaymentOrder(findSelectedCommodity, findAlipayH5Channel));
                } else {
                    throw new IllegalStateException("Required value was null.");
                }
            }
            return Unit.INSTANCE;
        }
    }

    public SecondPayButtonClickListener(View view, boolean z, View payBtn, long i, VipDialog vipDialog) {
        this.target = view;
        this.disableOnClick = z;
        this.payButton = payBtn;
        this.$delay = i;
        this.dialog = vipDialog;
    }

    @Override
    public final void onClick(View view) {
        // Blocks repeated taps until the delay has passed.
        if (this.disableOnClick) {
            this.target.setClickable(false);
        }
        // The lock is applied first, so repeat taps are dropped from the moment this coroutine is
        // handed off.
        AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(q0_2.a()), new PayClickCoroutine(null));
        if (this.disableOnClick) {
            // postDelayed runs the unlock on the target's message queue once the delay has passed.
            this.target.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    SecondPayButtonClickListener.this.target.setClickable(true);
                }
            }, this.$delay);
        }
    }
}
