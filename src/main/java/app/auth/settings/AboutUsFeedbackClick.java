/*
 * Opens the feedback screen when the complaint-feedback label is tapped. onClick can lock the
 * tapped view for delayMillis and launches FeedbackLambda through AppUtilsKt.launchInScope. The
 * coroutine body navigates the fragment's router to the "feedbackA" route with no arguments.
 */
package app.auth.settings;

import android.view.View;
import android.widget.TextView;

import app.util.AppUtilsKt;
import app.chat.message.MessageUtilsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import l0.t.d.j;
import m0.a.q0_2;

/**
 * Holds the view to lock, the debounce flag and delay, and the fragment that supplies the router;
 * one instance serves every tap on its view.
 */
public final class AboutUsFeedbackClick implements View.OnClickListener {
    public final View view;
    public final boolean debounce;
    public final View textView;
    public final long delayMillis;
    public final AboutUsFragment fragment;

    public AboutUsFeedbackClick(View view, boolean debounce, View textView, long delayMillis, AboutUsFragment fragment) {
        this.view = view;
        this.debounce = debounce;
        this.textView = textView;
        this.delayMillis = delayMillis;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Locking before the launch means a repeated tap inside the window is ignored, so at most
        // one feedback navigation starts per window.
        if (this.debounce) {
            this.view.setClickable(false);
        }
        AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(q0_2.a()), new FeedbackLambda(null));
        if (this.debounce) {
            // The unlock runs on the view's queue after delayMillis; with 500 the view accepts
            // taps again half a second later. Nothing is posted when debounce is false.
            this.view.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    AboutUsFeedbackClick.this.view.setClickable(true);
                }
            }, this.delayMillis);
        }
    }

    @DebugMetadata(c = "com.alreria.android.ui.me.setting.AboutUsUI$onViewCreated$$inlined$OnClick$3$1", f = "AboutUsUI.kt", l = {}, m = "invokeSuspend")
    private final class FeedbackLambda extends SuspendLambda implements Function2<Object, Object, Object> {
        public FeedbackLambda(Continuation completion) {
            super(2, completion);
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            j.e(completion, "completion");
            return (Continuation<Unit>) (Continuation) new FeedbackLambda(completion);
        }

        @Override
        public final Object invoke(Object p1, Object p2) {
            Continuation completion = (Continuation) p2;
            j.e(completion, "completion");
            completion.getContext();
            Unit unit = Unit.INSTANCE;
            AppUtilsKt.throwOnFailure(unit);
            TextView textView = (TextView) AboutUsFeedbackClick.this.textView;
            MessageUtilsKt.navigate(AboutUsFragment.getRouter(AboutUsFeedbackClick.this.fragment), "feedbackA");
            return Unit.INSTANCE;
        }

        @Override
        public final Object invokeSuspend(Object result) {
            // The resume value is checked by AppUtilsKt.throwOnFailure before navigating; a throw
            // there skips the navigate call.
            AppUtilsKt.throwOnFailure(result);
            TextView textView = (TextView) AboutUsFeedbackClick.this.textView;
            MessageUtilsKt.navigate(AboutUsFragment.getRouter(AboutUsFeedbackClick.this.fragment), "feedbackA");
            return Unit.INSTANCE;
        }
    }
}
