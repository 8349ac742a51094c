/*
 * Opens the privacy-policy page when the privacy label is tapped. onClick can lock the tapped
 * view, launches PrivacyLambda through AppUtilsKt.launchInScope, and unlocks the view after
 * delayMillis. The coroutine body gets the Router from AboutUsFragment, appends
 * "/term/privacy_policy" to ApiHolder.contentHost, and navigates to the "web" route with the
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
public final class AboutUsPrivacyClick implements View.OnClickListener {
    public final View view;
    public final boolean debounce;
    public final View textView;
    /**
     * Milliseconds the view stays unclickable after a tap when debounce is true; AboutUsFragment
     * passes 500.
     */
    public final long delayMillis;
    public final AboutUsFragment fragment;

    public AboutUsPrivacyClick(View view, boolean debounce, View textView, long delayMillis, AboutUsFragment fragment) {
        this.view = view;
        this.debounce = debounce;
        this.textView = textView;
        this.delayMillis = delayMillis;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The view is locked before the launch, so a second tap inside the window is ignored and
        // cannot open the page twice.
        if (this.debounce) {
            this.view.setClickable(false);
        }
        AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(q0_2.a()), new PrivacyLambda(null));
        if (this.debounce) {
            // The unlock is posted to the view's queue. With delayMillis 500, the view takes taps
            // again half a second after the tap. When debounce is false nothing was locked, so
            // nothing is posted.
            this.view.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    AboutUsPrivacyClick.this.view.setClickable(true);
                }
            }, this.delayMillis);
        }
    }

    @DebugMetadata(c = "com.alreria.android.ui.me.setting.AboutUsUI$onViewCreated$$inlined$OnClick$2$1", f = "AboutUsUI.kt", l = {}, m = "invokeSuspend")
    private final class PrivacyLambda extends SuspendLambda implements Function2<Object, Object, Object> {
        public PrivacyLambda(Continuation completion) {
            super(2, completion);
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            j.e(completion, "completion");
            return (Continuation<Unit>) (Continuation) new PrivacyLambda(completion);
        }

        @Override
        public final Object invoke(Object p1, Object p2) {
            Continuation completion = (Continuation) p2;
            j.e(completion, "completion");
            completion.getContext();
            Unit unit = Unit.INSTANCE;
            AppUtilsKt.throwOnFailure(unit);
            TextView textView = (TextView) AboutUsPrivacyClick.this.textView;
            Router routerHost = AboutUsFragment.getRouter(AboutUsPrivacyClick.this.fragment);
            StringBuilder sb = new StringBuilder();
            String str = ApiHolder.contentHost;
            // Example: with contentHost "H" the url becomes "H/term/privacy_policy", sent as the
            // only map entry "url". When contentHost is null, nothing is navigated and the method
            // ends in throw null, raising a NullPointerException.
            if (str != null) {
                sb.append(str);
                sb.append("/term/privacy_policy");
                MessageUtilsKt.navigate(routerHost, "web", AppUtilsKt.pairToMap(new Pair<>("url", sb.toString())));
                return Unit.INSTANCE;
            }
            j.l("contentHost");
            throw null;
        }

        @Override
        public final Object invokeSuspend(Object result) {
            // The resume value goes to AppUtilsKt.throwOnFailure first, so a throw there prevents
            // the navigation.
            AppUtilsKt.throwOnFailure(result);
            TextView textView = (TextView) AboutUsPrivacyClick.this.textView;
            // The router is looked up from the fragment each time the body runs, through the
            // static getRouter accessor, rather than kept in the listener.
            Router routerHost = AboutUsFragment.getRouter(AboutUsPrivacyClick.this.fragment);
            StringBuilder sb = new StringBuilder();
            String str = ApiHolder.contentHost;
            if (str != null) {
                sb.append(str);
                sb.append("/term/privacy_policy");
                MessageUtilsKt.navigate(routerHost, "web", AppUtilsKt.pairToMap(new Pair<>("url", sb.toString())));
                return Unit.INSTANCE;
            }
            j.l("contentHost");
            throw null;
        }
    }
}
