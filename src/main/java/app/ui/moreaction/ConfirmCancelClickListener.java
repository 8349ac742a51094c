/*
 * Turns a tap on a ChatFragment's cancel control into a submitted result: onClick launches
 * CancelCloseContinuation on a newly made coroutine scope, and its body hands the fragment's
 * negativeResult value to submitResult. The re-enable is posted on the view right after the
 * launch, so it does not wait for the body to finish. The coroutine class is inner so its body can
 * read target and confirm from the listener.
 */
package app.ui.moreaction;

import android.view.View;
import android.widget.Button;

import app.util.AppUtilsKt;

import m0.a.q0_2;

/**
 * Click handler for the negative button of a ChatFragment (the confirm dialog). With throttleClick set, the view stays
 * unclickable for clickInterval ms after each tap. For example, with 500 a second tap at 300 ms is
 * dropped.
 */
public final class ConfirmCancelClickListener implements View.OnClickListener {
    /**
     * view is the one made unclickable and then re-enabled; target is only cast to Button in the
     * body, and the constructor takes the two separately.
     */
    public final View view;
    public final boolean throttleClick;
    public final View target;
    public final long clickInterval;
    public final ChatFragment confirm;

    public ConfirmCancelClickListener(View view, boolean z, View view2, long j, ChatFragment confirm) {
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
        // The instance handed to the launch has no completion of its own; k and y below each build
        // a new instance bound to a completion, and that instance runs the body.
        AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(q0_2.a()), new CancelCloseContinuation(null));
        // Posted right after the launch, so the delay counts from the tap and not from the end of
        // the coroutine body.
        if (this.throttleClick) {
            this.view.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    ConfirmCancelClickListener.this.view.setClickable(true);
                }
            }, this.clickInterval);
        }
    }

    @kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.alreria.android.widget.dialog.Confirm$initCancelClose$$inlined$OnClick$1$1", f = "Confirm.kt", l = {}, m = "invokeSuspend")
    public final class CancelCloseContinuation extends l0.q.k.a.h_2 implements l0.t.c.p<Object, Object, Object> {
        public CancelCloseContinuation(kotlin.coroutines.Continuation completion) {
            super(2, completion);
        }

        @Override
        public final kotlin.coroutines.Continuation<kotlin.Unit> k(Object obj, kotlin.coroutines.Continuation<?> completion) {
            l0.t.d.j.e(completion, "completion");
            return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new CancelCloseContinuation(completion);
        }

        @Override
        public final Object y(Object obj, Object obj2) {
            kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) obj2;
            l0.t.d.j.e(completion, "completion");
            return ((CancelCloseContinuation) (Object) k(obj, completion)).m(kotlin.Unit.INSTANCE);
        }

        @Override
        public final Object m(Object obj) {
            AppUtilsKt.throwOnFailure(obj);
            Button button = (Button) ConfirmCancelClickListener.this.target;
            // The negative button answers with the dialog's negative result.
            ConfirmCancelClickListener.this.confirm.submitResult(ConfirmCancelClickListener.this.confirm.negativeResult.getValue());
            return kotlin.Unit.INSTANCE;
        }
    }
}
