/*
 * Turns a tap on a ChatFragment's confirm control into a submitted result: onClick starts
 * ConfirmContinuation on a freshly created coroutine scope, and the body passes the fragment's
 * confirmResult value to submitResult. Throttling, when on, disables the tapped view and posts a
 * Runnable that restores it clickInterval ms later, independently of the coroutine. The body is an
 * inner class so it reaches the listener's target and confirm fields.
 */
package app.ui.moreaction;

import android.view.View;
import android.widget.Button;

import app.util.AppUtilsKt;

import m0.a.q0_2;

/**
 * Click handler for the confirm control of a ChatFragment. It uses the same throttle as the cancel
 * listener: with throttleClick, the view is unclickable for clickInterval ms.
 */
public final class ConfirmClickListener implements View.OnClickListener {
    /**
     * Only this view is toggled by the throttle; target is the view the body casts to Button, and
     * the two may differ.
     */
    public final View view;
    public final boolean throttleClick;
    public final View target;
    public final long clickInterval;
    public final ChatFragment confirm;

    public ConfirmClickListener(View view, boolean z, View view2, long j, ChatFragment confirm) {
        this.view = view;
        this.throttleClick = z;
        this.target = view2;
        this.clickInterval = j;
        this.confirm = confirm;
    }

    @Override
    public final void onClick(View view) {
        // Block further clicks until the interval has passed
        if (this.throttleClick) {
            this.view.setClickable(false);
        }
        // A new scope is made per tap; the launched instance carries a null completion, and k or y
        // produce the bound copy whose m does the work.
        AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(q0_2.a()), new ConfirmContinuation(null));
        // The restore is queued as soon as the launch call returns, so clickInterval counts from
        // the tap itself.
        if (this.throttleClick) {
            this.view.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    ConfirmClickListener.this.view.setClickable(true);
                }
            }, this.clickInterval);
        }
    }

    @kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.alreria.android.widget.dialog.Confirm$initConfirm$$inlined$OnClick$1$1", f = "Confirm.kt", l = {}, m = "invokeSuspend")
    public final class ConfirmContinuation extends l0.q.k.a.h_2 implements l0.t.c.p<Object, Object, Object> {
        public ConfirmContinuation(kotlin.coroutines.Continuation completion) {
            super(2, completion);
        }

        @Override
        public final kotlin.coroutines.Continuation<kotlin.Unit> k(Object obj, kotlin.coroutines.Continuation<?> completion) {
            l0.t.d.j.e(completion, "completion");
            return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new ConfirmContinuation(completion);
        }

        @Override
        public final Object y(Object obj, Object obj2) {
            kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) obj2;
            l0.t.d.j.e(completion, "completion");
            return ((ConfirmContinuation) (Object) k(obj, completion)).m(kotlin.Unit.INSTANCE);
        }

        @Override
        public final Object m(Object obj) {
            AppUtilsKt.throwOnFailure(obj);
            Button button = (Button) ConfirmClickListener.this.target;
            // The confirm button answers with the dialog's confirm result.
            ConfirmClickListener.this.confirm.submitResult(ConfirmClickListener.this.confirm.confirmResult.getValue());
            return kotlin.Unit.INSTANCE;
        }
    }
}
