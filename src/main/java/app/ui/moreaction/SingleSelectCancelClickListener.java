/*
 * Handles a tap on the single-select dialog's cancel button: onClick launches
 * SingleSelectCancelContinuation in a newly made coroutine scope, and the body calls the dialog's
 * b(). When throttleClick is true, the tapped view becomes unclickable and a Runnable posted on it
 * makes it clickable again after clickInterval ms. The inner body class reads target and dialog
 * from the enclosing listener.
 */
package app.ui.moreaction;

import android.view.View;

import com.google.android.material.button.MaterialButton;

import app.util.AppUtilsKt;

import m0.a.q0_2;

public final class SingleSelectCancelClickListener implements View.OnClickListener {
    /**
     * view is what the throttle disables and restores; target is cast to MaterialButton in the
     * body, and the dialog supplies the same button for both.
     */
    public final View view;
    public final boolean throttleClick;
    public final View target;
    public final long clickInterval;
    public final SingleSelectSpinnerBottomDialog dialog;

    public SingleSelectCancelClickListener(View view, boolean z, View view2, long j, SingleSelectSpinnerBottomDialog singleSelectSpinnerBottomDialog) {
        this.view = view;
        this.throttleClick = z;
        this.target = view2;
        this.clickInterval = j;
        this.dialog = singleSelectSpinnerBottomDialog;
    }

    @Override
    public final void onClick(View view) {
        // Block further clicks until the interval has passed
        if (this.throttleClick) {
            this.view.setClickable(false);
        }
        // Each tap builds a new scope. The launched instance has no completion, so the body runs
        // in the completion-bound copy created by k.
        AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(q0_2.a()), new SingleSelectCancelContinuation(null));
        // Posted as soon as the launch returns, so the wait begins at the tap and does not track
        // the coroutine.
        if (this.throttleClick) {
            this.view.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    SingleSelectCancelClickListener.this.view.setClickable(true);
                }
            }, this.clickInterval);
        }
    }

    @kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.alreria.android.widget.dialog.SingleSelectSpinnerBottomDialog$onViewCreated$$inlined$OnClick$1$1", f = "SingleSelectSpinnerBottomDialog.kt", l = {}, m = "invokeSuspend")
    public final class SingleSelectCancelContinuation extends l0.q.k.a.h_2 implements l0.t.c.p<Object, Object, Object> {
        public SingleSelectCancelContinuation(kotlin.coroutines.Continuation completion) {
            super(2, completion);
        }

        @Override
        public final kotlin.coroutines.Continuation<kotlin.Unit> k(Object obj, kotlin.coroutines.Continuation<?> completion) {
            l0.t.d.j.e(completion, "completion");
            return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new SingleSelectCancelContinuation(completion);
        }

        @Override
        public final Object y(Object obj, Object obj2) {
            kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) obj2;
            l0.t.d.j.e(completion, "completion");
            return ((SingleSelectCancelContinuation) (Object) k(obj, completion)).m(kotlin.Unit.INSTANCE);
        }

        @Override
        public final Object m(Object obj) {
            AppUtilsKt.throwOnFailure(obj);
            MaterialButton button = (MaterialButton) SingleSelectCancelClickListener.this.target;
            SingleSelectCancelClickListener.this.dialog.b();
            return kotlin.Unit.INSTANCE;
        }
    }
}
