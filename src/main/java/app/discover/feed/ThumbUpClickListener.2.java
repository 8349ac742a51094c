package app.discover.feed;

import android.view.View;

import com.opensource.svgaplayer.SVGAImageView;

import app.util.AppUtilsKt;

/**
 * Debounced tap handler for the say-hi effect view. The model passed in decides what a tap does.
 */
public final class ThumbUpClickListener implements View.OnClickListener {
    public final View view;
    public final boolean clickable;
    public final View target;
    public final long delayMillis;
    public final FeedThumbUpModelBase model;

    public ThumbUpClickListener(View view, boolean clickable, View target, long delayMillis, FeedThumbUpModelBase feedThumbUpModelBase) {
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
            // Disabled before the coroutine is launched, so a second tap within delayMillis is
            // ignored. With clickable false there is no debounce at all.
            this.view.setClickable(false);
        }
        AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(m0.a.q0_2.a()), new ThumbUpSuspendAction(null));
        if (this.clickable) {
            // Re-enables the view on a timer, whether or not the launched action has finished.
            this.view.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    ThumbUpClickListener.this.view.setClickable(true);
                }
            }, this.delayMillis);
        }
    }

    @kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.sampleapp.android.pages.discover.FeedThumbUpEpoxyModel$$special$$inlined$OnClick$1$1", f = "FeedThumbUpPage.kt", l = {}, m = "invokeSuspend")
    public final class ThumbUpSuspendAction extends l0.q.k.a.h_2 implements l0.t.c.p<Object, Object, Object> {

        public ThumbUpSuspendAction(kotlin.coroutines.Continuation continuation) {
            super(2, continuation);
        }

        @Override
        public final kotlin.coroutines.Continuation<kotlin.Unit> k(Object obj, kotlin.coroutines.Continuation<?> continuation) {
            l0.t.d.j.e(continuation, "completion");
            return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new ThumbUpSuspendAction(continuation);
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
            // target must be an SVGAImageView, or this cast throws.
            SVGAImageView svgaView = (SVGAImageView) ThumbUpClickListener.this.target;
            FeedThumbUpModelBase feedThumbUpModelBase = ThumbUpClickListener.this.model;
            // A start-chat tap only fires its callback. A thumb-up tap also sets one loop and
            // calls g() on the view. A null callback is skipped.
            if (feedThumbUpModelBase.canStartChat) {
                l0.t.c.a<kotlin.Unit> function0 = feedThumbUpModelBase.onStartChatClick;
                if (function0 != null) {
                    function0.b();
                }
            } else {
                l0.t.c.a<kotlin.Unit> function02 = feedThumbUpModelBase.onThumbUpClick;
                if (function02 != null) {
                    function02.b();
                }
                svgaView.setLoops(1);
                svgaView.g();
            }
            return kotlin.Unit.INSTANCE;
        }
    }
}
