/*
 * Handles taps on the id card row by launching a short coroutine that opens the "realNameAuth"
 * route unless the real-name item is pending. The coroutine reads the status from the fragment's
 * view model when it runs, not from a copy taken at setup. When disableOnClick is true, onClick
 * makes the target unclickable and posts a re-enable after delayMillis, so taps inside that window
 * are not delivered.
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

public final class IdAuthClickListener implements View.OnClickListener {
    /**
     * The fragment whose view model and router the coroutine uses.
     */
    public final AuthenticationFragment $this_onViewCreated$inlined;
    public final long delayMillis;
    public final boolean disableOnClick;
    public final View layout;
    public final View target;

    @DebugMetadata(c = "com.example.android.ui.me.setting.AuthenticationUI$onViewCreated$$inlined$OnClick$1$1", f = "AuthenticationUI.kt", l = {}, m = "invokeSuspend")
    final class IdAuthCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

        public IdAuthCoroutine(Continuation completion) {
            super(2, completion);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            AuthItemInfo authItemInfo;
            AppUtilsKt.throwOnFailure(obj);
            LinearLayout linearLayout = (LinearLayout) IdAuthClickListener.this.layout;
            AuthenticationFragment authenticationFragment = IdAuthClickListener.this.$this_onViewCreated$inlined;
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
            LinearLayout linearLayout = (LinearLayout) IdAuthClickListener.this.layout;
            AuthenticationFragment authenticationFragment = IdAuthClickListener.this.$this_onViewCreated$inlined;
            AuthStatusInfo authStatusInfo = ((UserViewModel) authenticationFragment.authViewModel.getValue()).getProfitInfo().getValue();
            if (authStatusInfo == null || (authItemInfo = authStatusInfo.name) == null || !authItemInfo.isPending()) {
                MessageUtilsKt.navigate(authenticationFragment.getRouter(), "realNameAuth");
            }
            return Unit.INSTANCE;
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
            return (Continuation<Unit>) (Continuation) new IdAuthCoroutine(completion);
        }
    }

    public IdAuthClickListener(View target, boolean disableOnClick, View layout, long delayMillis, AuthenticationFragment authenticationFragment) {
        this.target = target;
        this.disableOnClick = disableOnClick;
        this.layout = layout;
        this.delayMillis = delayMillis;
        this.$this_onViewCreated$inlined = authenticationFragment;
    }

    @Override
    public final void onClick(View view) {
        // The disable comes before the launch and the re-enable is queued after it, so the timing
        // does not depend on when the coroutine finishes.
        if (this.disableOnClick) {
            this.target.setClickable(false);
        }
        // Each tap builds a new scope from q0_2.a() and a new coroutine with a null completion.
        AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(q0_2.a()), new IdAuthCoroutine(null));
        if (this.disableOnClick) {
            this.target.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    IdAuthClickListener.this.target.setClickable(true);
                }
            }, this.delayMillis);
        }
    }
}
