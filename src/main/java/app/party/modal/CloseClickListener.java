/*
 * Click handler for the member dialog's close button: a tap launches a one-step coroutine that
 * answers the owning PartyUserDialog with null instead of an action string. With
 * disableDuringClick set, the source view is made unclickable before the launch and clickable
 * again after delayMillis through a posted Runnable. Extra taps within that window do nothing.
 */
package app.party.modal;

import android.view.View;
import android.widget.ImageView;

import app.chat.message.MessageUtilsKt;
import app.util.AppUtilsKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import m0.a.q0_2;

public final class CloseClickListener implements View.OnClickListener {
    /**
     * When true, onClick blocks repeat taps on source for delayMillis; the dialog sets it with 500
     * ms.
     */
    public final boolean disableDuringClick;
    public final long delayMillis;
    public final View source;

    public final PartyUserDialog dialog;
    public final View target;

    public CloseClickListener(View view, boolean z, View view2, long j, PartyUserDialog partyUserExDialog) {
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
        // A fresh scope from q0_2.a() is made per tap to launch the coroutine.
        AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(q0_2.a()), new ClickCoroutine(null));
        // Clickability comes back on a timer, not when the coroutine ends. With 500 ms, taps at 0
        // and 250 ms send one answer; a tap at 550 ms sends another.
        if (this.disableDuringClick) {
            this.source.postDelayed(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    CloseClickListener.this.source.setClickable(true);
                }
            }, this.delayMillis);
        }
    }

    @DebugMetadata(c = "com.alreria.android.pages.session.party.modal.PartyUserExDialog$initView$$inlined$OnClick$1$1", f = "PartyUserExDialog.kt", l = {}, m = "invokeSuspend")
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
            // Binds a new instance to the given completion and runs its body with Unit; create
            // rejects a null completion.
            return ((ClickCoroutine) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            // The resumed result is checked before the dialog is answered.
            AppUtilsKt.throwOnFailure(result);
            ImageView imageView = (ImageView) CloseClickListener.this.target;
            // Closing answers with no action.
            PartyUserDialog.presenterOf(CloseClickListener.this.dialog).send(null);
            return Unit.INSTANCE;
        }
    }
}
