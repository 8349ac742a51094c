/*
 * Handles a tap on the date picker dialog's confirm button: a coroutine launched on a new scope
 * reads year, month and day from the dialog's DatePicker, optionally logs them, and sends them as
 * one string through the dialog's getCallback channel. As in the cancel listener, throttling
 * disables the tapped view and posts its re-enable clickInterval ms later. The body is an inner
 * class, so it reaches dialog and target through the listener.
 */
package app.ui.moreaction;

import android.util.Log;
import android.view.View;
import android.widget.DatePicker;

import com.google.android.material.button.MaterialButton;

import app.debug.DebugFlags;
import app.core.ViewIds;
import app.util.AppUtilsKt;

import m0.a.q0_2;

public final class DatePickerConfirmClickListener implements View.OnClickListener {
    /**
     * The throttle acts on view; target is cast to MaterialButton in the body, and the dialog
     * passes the same button for both.
     */
    public final View view;
    public final boolean throttleClick;
    public final View target;
    public final long clickInterval;
    public final DatePickerBottomDialog dialog;

    public DatePickerConfirmClickListener(View view, boolean z, View view2, long j, DatePickerBottomDialog datePickerBottomDialog) {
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
        // Each tap makes a new scope; the launched instance has a null completion, and the one
        // that runs the body is built with a real completion by k or y.
        AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(q0_2.a()), new DatePickerConfirmContinuation(null));
        // The re-enable is queued right after the launch, so clickInterval counts from the tap.
        if (this.throttleClick) {
            this.view.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    DatePickerConfirmClickListener.this.view.setClickable(true);
                }
            }, this.clickInterval);
        }
    }

    @kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.alreria.android.widget.dialog.DatePickerBottomDialog$onViewCreated$$inlined$OnClick$2$1", f = "DatePickerBottomDialog.kt", l = {}, m = "invokeSuspend")
    public final class DatePickerConfirmContinuation extends l0.q.k.a.h_2 implements l0.t.c.p<Object, Object, Object> {
        public DatePickerConfirmContinuation(kotlin.coroutines.Continuation completion) {
            super(2, completion);
        }

        @Override
        public final kotlin.coroutines.Continuation<kotlin.Unit> k(Object obj, kotlin.coroutines.Continuation<?> completion) {
            l0.t.d.j.e(completion, "completion");
            return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new DatePickerConfirmContinuation(completion);
        }

        @Override
        public final Object y(Object obj, Object obj2) {
            kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) obj2;
            l0.t.d.j.e(completion, "completion");
            return new DatePickerConfirmContinuation(completion).m(kotlin.Unit.INSTANCE);
        }

        @Override
        public final Object m(Object obj) {
            AppUtilsKt.throwOnFailure(obj);
            MaterialButton button = (MaterialButton) DatePickerConfirmClickListener.this.target;
            DatePicker datePicker = (DatePicker) DatePickerConfirmClickListener.this.dialog.findCachedView(ViewIds.datePicker);
            if (datePicker != null) {
                int year = datePicker.getYear();
                // DatePicker months are zero-based, so index 0 becomes 1 here.
                int month = datePicker.getMonth() + 1;
                int dayOfMonth = datePicker.getDayOfMonth();
                String tag = AppUtilsKt.getLogTag(DatePickerConfirmClickListener.this.dialog);
                // The log line is built only when debug logging is on; the value sent below does
                // not depend on it.
                if (DebugFlags.debugEnabled) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("select date is ");
                    sb.append(year);
                    sb.append(" - ");
                    sb.append(month);
                    sb.append(" - ");
                    sb.append(dayOfMonth);
                    String message = sb.toString();
                    if (message != null) {
                        Log.d(tag, message);
                    }
                }
                // Parts are joined with hyphens and no zero padding, so month 1 and day 7 come out
                // as -1-7 after the year. A new channel is obtained from getCallback for this
                // send.
                DatePickerConfirmClickListener.this.dialog.getCallback().send(year + "-" + month + "-" + dayOfMonth);
            }
            return kotlin.Unit.INSTANCE;
        }
    }
}
