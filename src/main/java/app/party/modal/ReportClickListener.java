/*
 * Click handler for the member dialog's report entry: a tap launches a one-step coroutine that
 * answers the owning PartyUserDialog with "report". With disableDuringClick set, source stops
 * taking clicks before the launch and is made clickable again delayMillis later by a posted
 * Runnable. Any tap that arrives inside that window is ignored.
 */
package app.party.modal;

import android.view.View;
import android.widget.TextView;

import app.util.AppUtilsKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import m0.a.q0_2;

public final class ReportClickListener implements View.OnClickListener {
    /**
     * When true, repeat taps are blocked for delayMillis; the dialog passes true and 500 ms.
     */
    public final boolean disableDuringClick;
    public final long delayMillis;
    public final View source;

    public final PartyUserDialog dialog;
    public final View target;

    public ReportClickListener(View view, boolean z, View view2, long j, PartyUserDialog partyUserExDialog) {
        this.source = view;
        this.disableDuringClick = z;
        this.target = view2;
        this.delayMillis = j;
        this.dialog = partyUserExDialog;
    }

    @Override
    public final void onClick(View view) {
        if (this.disableDuringClick) {
            this.source.setClickable(false);
        }
        // Each tap builds its own scope from q0_2.a() and launches the coroutine into it.
        AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(q0_2.a()), new ClickCoroutine(null));
        // The block is lifted by the timer only. With 500 ms, taps at 0 and 450 ms send one
        // answer, and a tap at 520 ms sends a second.
        if (this.disableDuringClick) {
            this.source.postDelayed(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    ReportClickListener.this.source.setClickable(true);
                }
            }, this.delayMillis);
        }
    }

    @DebugMetadata(c = "com.alreria.android.pages.session.party.modal.PartyUserExDialog$initView$$inlined$OnClick$6$1", f = "PartyUserExDialog.kt", l = {}, m = "invokeSuspend")
    private final class ClickCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
        ClickCoroutine(Continuation continuation) {
            super(2, continuation);
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            Intrinsics.checkNotNullParameter(completion, "completion");
            return (Continuation<Unit>) (Continuation) new ClickCoroutine(completion);
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            // Binds a fresh instance to the given completion and runs it with Unit; create rejects
            // a null completion.
            return ((ClickCoroutine) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            AppUtilsKt.throwOnFailure(result);
            TextView textView = (TextView) ReportClickListener.this.target;
            // Answers with "report" through a new channel made for the dialog.
            PartyUserDialog.presenterOf(ReportClickListener.this.dialog).send("report");
            return Unit.INSTANCE;
        }
    }
}
