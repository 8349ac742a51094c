/*
 * Handles a tap on the date picker dialog's cancel button: onClick launches
 * DatePickerCancelContinuation in a newly created coroutine scope, and the body calls the dialog's
 * b(). With throttleClick set, the tapped view is made unclickable and a Runnable posted on it
 * restores clickability after clickInterval ms. Because the body is an inner class, it reads
 * dialog and target straight from the listener.
 */
package app.ui.moreaction;

import android.view.View;

import com.google.android.material.button.MaterialButton;

import app.util.AppUtilsKt;

import m0.a.q0_2;

public final class DatePickerCancelClickListener implements View.OnClickListener {
    /**
     * The throttle toggles view; target is what the body casts to MaterialButton. The dialog wires
     * both to the same button.
     */
    public final View view;
    public final boolean throttleClick;
    public final View target;
    public final long clickInterval;
    public final DatePickerBottomDialog dialog;

    public DatePickerCancelClickListener(View view, boolean z, View view2, long j, DatePickerBottomDialog datePickerBottomDialog) {
        this.view = view;
        this.throttleClick = z;
        this.target = view2;
        this.clickInterval = j;
        this.dialog = datePickerBottomDialog;
    }

    @Override
    public final void onClick(View view) {
        // Block further clicks until the interval has passed
        if (this.throttleClick) {
            this.view.setClickable(false);
        }
        // A fresh scope is created for each tap; the instance launched has no completion, and the
        // bound instance built by k is the one whose m runs.
        AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(q0_2.a()), new DatePickerCancelContinuation(null));
        // The restore is posted straight after the launch call, independent of when or whether the
        // body finishes.
        if (this.throttleClick) {
            this.view.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    DatePickerCancelClickListener.this.view.setClickable(true);
                }
            }, this.clickInterval);
        }
    }

    @kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.alreria.android.widget.dialog.DatePickerBottomDialog$onViewCreated$$inlined$OnClick$1$1", f = "DatePickerBottomDialog.kt", l = {}, m = "invokeSuspend")
    public final class DatePickerCancelContinuation extends l0.q.k.a.h_2 implements l0.t.c.p<Object, Object, Object> {
        public DatePickerCancelContinuation(kotlin.coroutines.Continuation completion) {
            super(2, completion);
        }

        @Override
        public final kotlin.coroutines.Continuation<kotlin.Unit> k(Object obj, kotlin.coroutines.Continuation<?> completion) {
            l0.t.d.j.e(completion, "completion");
            return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new DatePickerCancelContinuation(completion);
        }

        @Override
        public final Object y(Object obj, Object obj2) {
            kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) obj2;
            l0.t.d.j.e(completion, "completion");
            return ((DatePickerCancelContinuation) (Object) k(obj, completion)).m(kotlin.Unit.INSTANCE);
        }

        @Override
        public final Object m(Object obj) {
            AppUtilsKt.throwOnFailure(obj);
            MaterialButton button = (MaterialButton) DatePickerCancelClickListener.this.target;
            DatePickerCancelClickListener.this.dialog.b();
            return kotlin.Unit.INSTANCE;
        }
    }
}
