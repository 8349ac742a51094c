/*
 * Handles a tap on the single-select dialog's confirm button: a coroutine launched on a new scope
 * reads the NumberPicker's index, maps it to the matching entry of the dialog's content list,
 * optionally logs both, and sends the entry through the dialog's getCallback channel. Throttling
 * works as in the other listeners: the tapped view is disabled and re-enabled clickInterval ms
 * later by a posted Runnable. The body is an inner class, so it reaches dialog and target through
 * the listener.
 */
package app.ui.moreaction;

import android.util.Log;
import android.view.View;
import android.widget.NumberPicker;

import com.google.android.material.button.MaterialButton;

import app.debug.DebugFlags;
import app.core.ViewIds;
import app.util.AppUtilsKt;

import m0.a.q0_2;

public final class SingleSelectConfirmClickListener implements View.OnClickListener {
    /**
     * view is toggled by the throttle; target is only cast to MaterialButton in the body, and the
     * dialog passes the same button as both.
     */
    public final View view;
    public final boolean throttleClick;
    public final View target;
    public final long clickInterval;
    public final SingleSelectSpinnerBottomDialog dialog;

    public SingleSelectConfirmClickListener(View view, boolean z, View view2, long j, SingleSelectSpinnerBottomDialog singleSelectSpinnerBottomDialog) {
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
        // A scope is created per tap; the launched instance lacks a completion, and the copy k
        // binds to one is what runs m.
        AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(q0_2.a()), new SingleSelectConfirmContinuation(null));
        // Queued right after the launch, so the delay counts from the tap and not from when the
        // entry is sent.
        if (this.throttleClick) {
            this.view.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    SingleSelectConfirmClickListener.this.view.setClickable(true);
                }
            }, this.clickInterval);
        }
    }

    @kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.alreria.android.widget.dialog.SingleSelectSpinnerBottomDialog$onViewCreated$$inlined$OnClick$2$1", f = "SingleSelectSpinnerBottomDialog.kt", l = {}, m = "invokeSuspend")
    public final class SingleSelectConfirmContinuation extends l0.q.k.a.h_2 implements l0.t.c.p<Object, Object, Object> {
        public SingleSelectConfirmContinuation(kotlin.coroutines.Continuation completion) {
            super(2, completion);
        }

        @Override
        public final kotlin.coroutines.Continuation<kotlin.Unit> k(Object obj, kotlin.coroutines.Continuation<?> completion) {
            l0.t.d.j.e(completion, "completion");
            return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new SingleSelectConfirmContinuation(completion);
        }

        @Override
        public final Object y(Object obj, Object obj2) {
            kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) obj2;
            l0.t.d.j.e(completion, "completion");
            return ((SingleSelectConfirmContinuation) (Object) k(obj, completion)).m(kotlin.Unit.INSTANCE);
        }

        @Override
        public final Object m(Object obj) {
            AppUtilsKt.throwOnFailure(obj);
            MaterialButton button = (MaterialButton) SingleSelectConfirmClickListener.this.target;
            NumberPicker numberPicker = (NumberPicker) SingleSelectConfirmClickListener.this.dialog.findCachedView(ViewIds.picker);
            if (numberPicker != null) {
                // The dialog's e1 limits the picker to 0 through length minus 1 of the content
                // list, so this is an index into that list. For example, with list a, b, c and the
                // wheel on b, value is 1 and the entry is b.
                int value = numberPicker.getValue();
                String orNullAt = AppUtilsKt.getOrNullAt(SingleSelectConfirmClickListener.this.dialog.getContentList(), value);
                String tag = AppUtilsKt.getLogTag(SingleSelectConfirmClickListener.this.dialog);
                // Logging depends only on the debug flag; the send below happens either way.
                if (DebugFlags.debugEnabled) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("single picker select index -> ");
                    sb.append(value);
                    sb.append(" value -> ");
                    sb.append(orNullAt);
                    String message = sb.toString();
                    if (message != null) {
                        Log.d(tag, message);
                    }
                }
                // Sends the entry string, not its index; the channel is a new one from
                // getCallback.
                SingleSelectConfirmClickListener.this.dialog.getCallback().send(orNullAt);
            }
            return kotlin.Unit.INSTANCE;
        }
    }
}
