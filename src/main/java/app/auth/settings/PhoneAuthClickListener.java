/*
 * Handles taps on the phone row with a coroutine that opens the "bindmobileA" route only when the
 * phone flag captured at construction is false; for a verified phone it does nothing. The router
 * is reached through AuthenticationFragment.presenterOf. As with the other row listeners,
 * disableOnClick makes the target unclickable for delayMillis after each tap.
 */
package app.auth.settings;

import android.view.View;
import android.widget.LinearLayout;

import app.chat.message.MessageUtilsKt;
import app.util.AppUtilsKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import m0.a.q0_2;

public final class PhoneAuthClickListener implements View.OnClickListener {
    public final long delayMillis;
    public final boolean disableOnClick;
    /**
     * Fixed at construction from the profile read during setup; the coroutine checks this copy,
     * not the live profile.
     */
    public final boolean isMobileAuth;
    public final View layout;
    /**
     * Only used to reach the router through presenterOf.
     */
    public final AuthenticationFragment this$0;
    public final View target;

    @DebugMetadata(c = "com.example.android.ui.me.setting.AuthenticationUI$onViewCreated$$inlined$OnClick$3$1", f = "AuthenticationUI.kt", l = {}, m = "invokeSuspend")
    final class PhoneAuthCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

        public PhoneAuthCoroutine(Continuation completion) {
            super(2, completion);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            AppUtilsKt.throwOnFailure(obj);
            LinearLayout linearLayout = (LinearLayout) PhoneAuthClickListener.this.layout;
            if (!PhoneAuthClickListener.this.isMobileAuth) {
                MessageUtilsKt.navigate(AuthenticationFragment.presenterOf(PhoneAuthClickListener.this.this$0), "bindmobileA");
            }
            return Unit.INSTANCE;
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            Continuation completion = (Continuation) obj2;
            completion.getContext();
            AppUtilsKt.throwOnFailure(Unit.INSTANCE);
            LinearLayout linearLayout = (LinearLayout) PhoneAuthClickListener.this.layout;
            if (!PhoneAuthClickListener.this.isMobileAuth) {
                MessageUtilsKt.navigate(AuthenticationFragment.presenterOf(PhoneAuthClickListener.this.this$0), "bindmobileA");
            }
            return Unit.INSTANCE;
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
            return (Continuation<Unit>) (Continuation) new PhoneAuthCoroutine(completion);
        }
    }

    public PhoneAuthClickListener(View target, boolean disableOnClick, View layout, long delayMillis, AuthenticationFragment authenticationFragment, boolean isMobileAuth) {
        this.target = target;
        this.disableOnClick = disableOnClick;
        this.layout = layout;
        this.delayMillis = delayMillis;
        this.this$0 = authenticationFragment;
        this.isMobileAuth = isMobileAuth;
    }

    @Override
    public final void onClick(View view) {
        if (this.disableOnClick) {
            this.target.setClickable(false);
        }
        AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(q0_2.a()), new PhoneAuthCoroutine(null));
        if (this.disableOnClick) {
            this.target.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    PhoneAuthClickListener.this.target.setClickable(true);
                }
            }, this.delayMillis);
        }
    }
}
