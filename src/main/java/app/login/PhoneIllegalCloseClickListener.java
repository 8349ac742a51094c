/*
 * Click handler for the close icon of the phone alert dialog. On each click it optionally makes
 * the view non-clickable, launches PhoneIllegalCloseTask in a coroutine scope on the main
 * dispatcher, and re-enables the view after the delay. The task passes the dialog and a null
 * result to the dialog's router host through checkResult. All of its state comes from the
 * constructor and is never reassigned.
 */
package app.login;

import android.view.View;

import app.chat.message.MessageUtilsKt;
import app.util.AppUtilsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;

public final class PhoneIllegalCloseClickListener implements View.OnClickListener {
    /**
     * When true, the view is non-clickable from each click until $delay milliseconds later.
     */
    public final boolean $debounce;
    /**
     * Milliseconds before the view is made clickable again; the dialog passes 500.
     */
    public final long $delay;
    public final PhoneIllegalAlertDialog $dialog$inlined;
    public final View $this_onSafeClick;
    public final View $view;

    // Closes the dialog on the main dispatcher.
    @DebugMetadata(c = "com.alreria.android.pages.login.PhoneIllegalAlertDialog$onViewCreated$$inlined$OnClick$2$1", f = "PhoneIllegalAlertDialog.kt", l = {}, m = "invokeSuspend")
    static final class PhoneIllegalCloseTask extends SuspendLambda implements Function2<Object, Object, Object> {
        final PhoneIllegalCloseClickListener listener;

        PhoneIllegalCloseTask(PhoneIllegalCloseClickListener listener, Continuation continuation) {
            super(2, continuation);
            this.listener = listener;
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
            Intrinsics.checkParameterIsNotNull(continuation, "completion");
            // Each coroutine start gets a new task bound to the same listener and the given
            // completion.
            PhoneIllegalCloseTask task = new PhoneIllegalCloseTask(this.listener, continuation);
            return (Continuation) task;
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            Continuation continuation = (Continuation) obj2;
            Intrinsics.checkParameterIsNotNull(continuation, "completion");
            continuation.getContext();
            AppUtilsKt.throwOnFailure(Unit.INSTANCE);
            PhoneIllegalAlertDialog.viewModelOf(this.listener.$dialog$inlined).checkResult(this.listener.$dialog$inlined, null);
            return Unit.INSTANCE;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            // The resume value goes through throwOnFailure before the router is called, so a
            // failed resume stops here.
            AppUtilsKt.throwOnFailure(obj);
            PhoneIllegalAlertDialog.viewModelOf(this.listener.$dialog$inlined).checkResult(this.listener.$dialog$inlined, null);
            return Unit.INSTANCE;
        }
    }

    @Override
    public final void onClick(View view) {
        // Blocking clicks first means a second tap that arrives while the task is being launched
        // is not treated as a click.
        if (this.$debounce) {
            this.$view.setClickable(false);
        }
        // The launch does not wait for the task, so the re-enable timer below starts right away
        // and not after checkResult has run.
        AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(Dispatchers.getMain()), new PhoneIllegalCloseTask(this, null));
        if (this.$debounce) {
            // Re-enable the view once the debounce delay has passed.
            this.$view.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    PhoneIllegalCloseClickListener.this.$view.setClickable(true);
                }
            }, this.$delay);
        }
    }

    public PhoneIllegalCloseClickListener(View view, boolean z, View view2, long j, PhoneIllegalAlertDialog phoneIllegalAlertDialog) {
        this.$view = view;
        this.$debounce = z;
        this.$this_onSafeClick = view2;
        this.$delay = j;
        this.$dialog$inlined = phoneIllegalAlertDialog;
    }
}
