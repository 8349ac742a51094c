/*
 * Click handler for the OK button of the woman-selection dialog. On each click it optionally makes
 * the button non-clickable, launches SelectWomanOkTask in a coroutine scope on the main
 * dispatcher, and makes the button clickable again after the delay. The task passes the dialog
 * with Boolean.TRUE to the router host's checkResult, which is the only difference from the close
 * path's FALSE. All fields come from the constructor.
 */
package app.login;

import android.view.View;

import app.util.AppUtilsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;

public final class SelectWomanOkClickListener implements View.OnClickListener {
    /**
     * When true, each click makes the button non-clickable until $delay milliseconds later.
     */
    public final boolean $debounce;
    /**
     * Re-enable delay in milliseconds; the dialog passes 500.
     */
    public final long $delay;
    public final SelectWomanSexAlertDialog $dialog$inlined;
    public final View $this_onSafeClick;
    public final View $view;

    // Reports a confirmed selection to the router on the main dispatcher.
    @DebugMetadata(c = "com.alreria.android.pages.login.SelectWomanSexAlertDialog$onViewCreated$$inlined$OnClick$1$1", f = "SelectWomanSexAlertDialog.kt", l = {}, m = "invokeSuspend")
    static final class SelectWomanOkTask extends SuspendLambda implements Function2<Object, Object, Object> {
        final SelectWomanOkClickListener listener;

        SelectWomanOkTask(SelectWomanOkClickListener selectWomanOkClickListener, Continuation continuation) {
            super(2, continuation);
            this.listener = selectWomanOkClickListener;
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
            Intrinsics.checkParameterIsNotNull(continuation, "completion");
            // A new task is made for each start, sharing the listener and using the supplied
            // completion.
            SelectWomanOkTask task = new SelectWomanOkTask(this.listener, continuation);
            return (Continuation) task;
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            Continuation continuation = (Continuation) obj2;
            Intrinsics.checkParameterIsNotNull(continuation, "completion");
            continuation.getContext();
            AppUtilsKt.throwOnFailure(Unit.INSTANCE);
            SelectWomanSexAlertDialog.viewModelOf(this.listener.$dialog$inlined).checkResult(this.listener.$dialog$inlined, Boolean.TRUE);
            return Unit.INSTANCE;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            // The resume value goes through throwOnFailure first, so the report is made only after
            // that check.
            AppUtilsKt.throwOnFailure(obj);
            SelectWomanSexAlertDialog.viewModelOf(this.listener.$dialog$inlined).checkResult(this.listener.$dialog$inlined, Boolean.TRUE);
            return Unit.INSTANCE;
        }
    }

    @Override
    public final void onClick(View view) {
        // Disabling clicks before the launch keeps a double tap from sending two reports.
        if (this.$debounce) {
            this.$view.setClickable(false);
        }
        // The task is launched without waiting, so the delayed re-enable below is posted right
        // away.
        AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(Dispatchers.getMain()), new SelectWomanOkTask(this, null));
        if (this.$debounce) {
            // Re-enable the view once the debounce delay has passed.
            this.$view.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    SelectWomanOkClickListener.this.$view.setClickable(true);
                }
            }, this.$delay);
        }
    }

    public SelectWomanOkClickListener(View view, boolean z, View view2, long j, SelectWomanSexAlertDialog selectWomanSexAlertDialog) {
        this.$view = view;
        this.$debounce = z;
        this.$this_onSafeClick = view2;
        this.$delay = j;
        this.$dialog$inlined = selectWomanSexAlertDialog;
    }
}
