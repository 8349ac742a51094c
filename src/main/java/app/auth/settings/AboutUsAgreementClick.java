/*
 * Opens the terms-of-service page when the user-agreement label is tapped. onClick can lock the
 * tapped view, launches AgreementLambda through AppUtilsKt.launchInScope, and unlocks the view
 * after delayMillis. The coroutine body gets the Router from AboutUsFragment, appends
 * "/term/terms_of_service" to ApiHolder.contentHost, and navigates to the "web" route with the
 * result under the "url" key.
 */
package app.auth.settings;

import android.view.View;
import android.widget.TextView;

import app.util.AppUtilsKt;
import app.api.ApiHolder;
import app.router.Router;
import app.chat.message.MessageUtilsKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import l0.t.d.j;
import m0.a.q0_2;

/**
 * One instance serves every tap on its view. It holds the view to lock, the debounce flag and
 * delay, and the fragment whose router does the navigation.
 */
public final class AboutUsAgreementClick implements View.OnClickListener {
    public final View view;
    public final boolean debounce;
    public final View textView;
    /**
     * Milliseconds the view stays unclickable after a tap when debounce is true; AboutUsFragment
     * passes 500.
     */
    public final long delayMillis;
    public final AboutUsFragment fragment;

    public AboutUsAgreementClick(View view, boolean debounce, View textView, long delayMillis, AboutUsFragment fragment) {
        this.view = view;
        this.debounce = debounce;
        this.textView = textView;
        this.delayMillis = delayMillis;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The view is locked before the coroutine is launched, so a second tap during the window
        // is ignored and cannot start another navigation.
        if (this.debounce) {
            this.view.setClickable(false);
        }
        AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(q0_2.a()), new AgreementLambda(null));
        if (this.debounce) {
            // The unlock is posted to the view's own queue. With delayMillis 500, the view becomes
            // clickable again half a second after the tap. When debounce is false the view was
            // never locked, so nothing is posted.
            this.view.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    AboutUsAgreementClick.this.view.setClickable(true);
                }
            }, this.delayMillis);
        }
    }

    @DebugMetadata(c = "com.alreria.android.ui.me.setting.AboutUsUI$onViewCreated$$inlined$OnClick$1$1", f = "AboutUsUI.kt", l = {}, m = "invokeSuspend")
    private final class AgreementLambda extends SuspendLambda implements Function2<Object, Object, Object> {
        public AgreementLambda(Continuation completion) {
            super(2, completion);
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            j.e(completion, "completion");
            return (Continuation<Unit>) (Continuation) new AgreementLambda(completion);
        }

        @Override
        public final Object invoke(Object p1, Object p2) {
            Continuation completion = (Continuation) p2;
            j.e(completion, "completion");
            completion.getContext();
            Unit unit = Unit.INSTANCE;
            AppUtilsKt.throwOnFailure(unit);
            TextView textView = (TextView) AboutUsAgreementClick.this.textView;
            Router routerHost = AboutUsFragment.getRouter(AboutUsAgreementClick.this.fragment);
            StringBuilder sb = new StringBuilder();
            String str = ApiHolder.contentHost;
            // Example: with contentHost "H" the url becomes "H/term/terms_of_service", passed as
            // the single map entry "url". When contentHost is null, no navigation happens and the
            // method ends in throw null, which raises a NullPointerException.
            if (str != null) {
                sb.append(str);
                sb.append("/term/terms_of_service");
                MessageUtilsKt.navigate(routerHost, "web", AppUtilsKt.pairToMap(new Pair<>("url", sb.toString())));
                return Unit.INSTANCE;
            }
            j.l("contentHost");
            throw null;
        }

        @Override
        public final Object invokeSuspend(Object result) {
            // The resume value goes to AppUtilsKt.throwOnFailure before the router is fetched, so
            // a throw there stops any navigation.
            AppUtilsKt.throwOnFailure(result);
            TextView textView = (TextView) AboutUsAgreementClick.this.textView;
            // The router is fetched from the fragment when the tap runs, through the static
            // AboutUsFragment.getRouter accessor, rather than being stored in the listener.
            Router routerHost = AboutUsFragment.getRouter(AboutUsAgreementClick.this.fragment);
            StringBuilder sb = new StringBuilder();
            String str = ApiHolder.contentHost;
            if (str != null) {
                sb.append(str);
                sb.append("/term/terms_of_service");
                MessageUtilsKt.navigate(routerHost, "web", AppUtilsKt.pairToMap(new Pair<>("url", sb.toString())));
                return Unit.INSTANCE;
            }
            j.l("contentHost");
            throw null;
        }
    }
}
