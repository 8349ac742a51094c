/*
 * Handles taps on the person row the same way the id card row is handled. A coroutine reads the
 * real-name item from the fragment's view model at run time and opens "realNameAuth" unless that
 * item is pending. Both rows therefore lead to the same route under the same condition. With
 * disableOnClick true, the target stays unclickable for delayMillis after each tap.
 */
package app.auth.settings;

import android.view.View;
import android.widget.LinearLayout;

import app.profile.edit.AuthItemInfo;
import app.profile.edit.AuthStatusInfo;
import app.profile.edit.UserViewModel;
import app.chat.message.MessageUtilsKt;
import app.util.AppUtilsKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import m0.a.q0_2;

public final class PersonAuthClickListener implements View.OnClickListener {
    /**
     * The fragment whose view model and router the coroutine uses.
     */
    public final AuthenticationFragment $this_onViewCreated$inlined;
    public final long delayMillis;
    public final boolean disableOnClick;
    public final View layout;
    public final View target;

    @DebugMetadata(c = "com.example.android.ui.me.setting.AuthenticationUI$onViewCreated$$inlined$OnClick$2$1", f = "AuthenticationUI.kt", l = {}, m = "invokeSuspend")
    final class PersonAuthCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

        public PersonAuthCoroutine(Continuation completion) {
            super(2, completion);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            AuthItemInfo authItemInfo;
            AppUtilsKt.throwOnFailure(obj);
            LinearLayout linearLayout = (LinearLayout) PersonAuthClickListener.this.layout;
            AuthenticationFragment authenticationFragment = PersonAuthClickListener.this.$this_onViewCreated$inlined;
            AuthStatusInfo authStatusInfo = ((UserViewModel) authenticationFragment.authViewModel.getValue()).getProfitInfo().getValue();
            if (authStatusInfo == null || (authItemInfo = authStatusInfo.name) == null || !authItemInfo.isPending()) {
                MessageUtilsKt.navigate(authenticationFragment.getRouter(), "realNameAuth");
            }
            return Unit.INSTANCE;
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            AuthItemInfo authItemInfo;
            Continuation completion = (Continuation) obj2;
            completion.getContext();
            AppUtilsKt.throwOnFailure(Unit.INSTANCE);
            LinearLayout linearLayout = (LinearLayout) PersonAuthClickListener.this.layout;
            AuthenticationFragment authenticationFragment = PersonAuthClickListener.this.$this_onViewCreated$inlined;
            AuthStatusInfo authStatusInfo = ((UserViewModel) authenticationFragment.authViewModel.getValue()).getProfitInfo().getValue();
            if (authStatusInfo == null || (authItemInfo = authStatusInfo.name) == null || !authItemInfo.isPending()) {
                MessageUtilsKt.navigate(authenticationFragment.getRouter(), "realNameAuth");
            }
            return Unit.INSTANCE;
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
            return (Continuation<Unit>) (Continuation) new PersonAuthCoroutine(completion);
        }
    }

    public PersonAuthClickListener(View target, boolean disableOnClick, View layout, long delayMillis, AuthenticationFragment authenticationFragment) {
        this.target = target;
        this.disableOnClick = disableOnClick;
        this.layout = layout;
        this.delayMillis = delayMillis;
        this.$this_onViewCreated$inlined = authenticationFragment;
    }

    @Override
    public final void onClick(View view) {
        // Skipped when disableOnClick is false, leaving the row clickable throughout.
        if (this.disableOnClick) {
            this.target.setClickable(false);
        }
        // A new scope from q0_2.a() and a new coroutine are created on every tap.
        AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(q0_2.a()), new PersonAuthCoroutine(null));
        if (this.disableOnClick) {
            // Queued on the target's message queue, so it runs on the UI thread after delayMillis;
            // with 500 passed in, the row accepts taps again half a second later.
            this.target.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    PersonAuthClickListener.this.target.setClickable(true);
                }
            }, this.delayMillis);
        }
    }
}
