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
        AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(m0.a.q0_2.a()), sayHiSuspendAction);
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

    @kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.sampleapp.android.pages.discover.FeedThumbUpEpoxyModel$$special$$inlined$OnClick$2$1", f = "FeedThumbUpPage.kt", l = {}, m = "invokeSuspend")
    public final class SayHiSuspendAction extends l0.q.k.a.h_2 implements l0.t.c.p<Object, Object, Object> {

        public SayHiSuspendAction(kotlin.coroutines.Continuation continuation) {
            super(2, continuation);
        }

        // Each launch gets a new instance tied to its own continuation. y ignores its first
        // argument and runs m directly.
        @Override
        public final kotlin.coroutines.Continuation<kotlin.Unit> k(Object obj, kotlin.coroutines.Continuation<?> continuation) {
            l0.t.d.j.e(continuation, "completion");
            return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new SayHiSuspendAction(continuation);
        }

        @Override
        public final Object y(Object obj, Object completion) {
            kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) completion;
            l0.t.d.j.e(continuation, "completion");
            continuation.getContext();
            return m(kotlin.Unit.INSTANCE);
        }

        @Override
        public final Object m(Object obj) {
            AppUtilsKt.throwOnFailure(obj);
            FeedThumbUpModelBase feedThumbUpModelBase = SayHiClickListener.this.model;
            View view = SayHiClickListener.this.target;
            // Read when the action runs, so the model's current callback is used. Nothing happens
            // when it is null.
            l0.t.c.a<kotlin.Unit> function0 = feedThumbUpModelBase.onSayHiClick;
            if (function0 != null) {
                function0.b();
            }
            return kotlin.Unit.INSTANCE;
        }
    }
}
