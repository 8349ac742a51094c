package app.discover.feed;

import android.view.View;

import app.util.AppUtilsKt;

/**
 * Debounced tap handler that only forwards to the model's onSayHiClick.
 */
public final class SayHiClickListener implements View.OnClickListener {
    public final View view;
    public final boolean clickable;
    public final View target;
    public final long delayMillis;
    public final FeedThumbUpModelBase model;

    public SayHiClickListener(View view, boolean clickable, View target, long delayMillis, FeedThumbUpModelBase feedThumbUpModelBase) {
        this.view = view;
        this.clickable = clickable;
        this.target = target;
        this.delayMillis = delayMillis;
        this.model = feedThumbUpModelBase;
    }

    @Override
    public final void onClick(View view) {
        // Block further clicks until the delay has passed
        if (this.clickable) {
            // Disabled before launch, so repeat taps within delayMillis (500 ms as bound) are
            // dropped.
            this.view.setClickable(false);
        }
        SayHiSuspendAction sayHiSuspendAction = new SayHiSuspendAction(null);
        AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(m0.a.q0_2.a()), null, null, sayHiSuspendAction, 3, null);
        if (this.clickable) {
            // The view is re-enabled on a timer, not when the callback returns.
            this.view.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    SayHiClickListener.this.view.setClickable(true);
                }
            }, this.delayMillis);
        }
    }

    @l0.q.k.a.e_2(c = "com.sampleapp.android.pages.discover.FeedThumbUpEpoxyModel$$special$$inlined$OnClick$2$1", f = "FeedThumbUpPage.kt", l = {}, m = "invokeSuspend")
    public final class SayHiSuspendAction extends l0.q.k.a.h_2 implements l0.t.c.p {

        public SayHiSuspendAction(l0.q.d_2 continuation) {
            super(2, continuation);
        }

        // Each launch gets a new instance tied to its own continuation. y ignores its first
        // argument and runs m directly.
        @Override
        public final l0.q.d_2<l0.n> k(Object obj, l0.q.d_2<?> continuation) {
            l0.t.d.j.e(continuation, "completion");
            return (l0.q.d_2<l0.n>) (l0.q.d_2) new SayHiSuspendAction(continuation);
        }

        @Override
        public final Object y(Object obj, Object completion) {
            l0.q.d_2 continuation = (l0.q.d_2) completion;
            l0.t.d.j.e(continuation, "completion");
            continuation.getContext();
            return m(l0.n.a);
        }

        @Override
        public final Object m(Object obj) {
            AppUtilsKt.throwOnFailure(obj);
            FeedThumbUpModelBase feedThumbUpModelBase = SayHiClickListener.this.model;
            View view = SayHiClickListener.this.target;
            // Read when the action runs, so the model's current callback is used. Nothing happens
            // when it is null.
            l0.t.c.a<l0.n> function0 = feedThumbUpModelBase.onSayHiClick;
            if (function0 != null) {
                function0.b();
            }
            return l0.n.a;
        }
    }
}
