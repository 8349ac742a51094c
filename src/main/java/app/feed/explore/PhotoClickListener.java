/*
 * Handles taps on the row's avatar. Each tap can lock the view, then launches a ClickCoroutineA
 * that runs the model's onSayHiClick only while canCheckDetail is true, then schedules an unlock
 * after delayMillis. Both the flag and the callback are read from the model when the body runs,
 * not when the listener is built. V passes true and 500L, so each tap locks the avatar for 500 ms
 * whether or not the callback runs.
 */
package app.feed.explore;

import android.view.View;
import android.widget.ImageView;

import app.util.AppUtilsKt;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import l0.q.k.a.h_2;
import l0.t.c.p;
import l0.t.d.j;

import m0.a.q0_2;

/**
 * 单击监听器，用来处理避免快速点击
 *
 */
public final class PhotoClickListener implements View.OnClickListener {
    public final View clickableView;
    public final boolean disableDuringClick;
    public final View targetView;
    public final long delayMillis;
    public final FeedExploreModel model;

    public PhotoClickListener(View clickableView, boolean disableDuringClick, View targetView, long delayMillis, FeedExploreModel model) {
        this.clickableView = clickableView;
        this.disableDuringClick = disableDuringClick;
        this.targetView = targetView;
        this.delayMillis = delayMillis;
        this.model = model;
    }

    @Override
    public final void onClick(View v) {
        // Locking happens even when canCheckDetail is false, so a tap that triggers nothing still
        // makes the avatar unclickable for delayMillis.
        if (disableDuringClick) {
            clickableView.setClickable(false);
        }
        AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(q0_2.a()), new ClickCoroutineA(null));

        /**
         * re-enable clicks
         */
        if (disableDuringClick) {
            // The unlock is posted to clickableView right after the launch, regardless of what the
            // coroutine does.
            clickableView.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    clickableView.setClickable(true);
                }
            }, delayMillis);
        }
    }

    /**
     * m and y share one body: m checks its result and y checks Unit.INSTANCE. Each then runs
     * onSayHiClick only if canCheckDetail is true and the callback is set.
     */
    @DebugMetadata(c = "com.alreria.android.ui.home.feed.FeedExploreEpoxy$$special$$inlined$OnClick$1$1", f = "FeedPage.kt", l = {}, m = "invokeSuspend")
    private final class ClickCoroutineA extends h_2 implements p<Object, Object, Object> {
        @Override
        public final Object m(Object result) {
            AppUtilsKt.throwOnFailure(result);
            // targetView must be an ImageView. The cast runs before the flag check and throws
            // ClassCastException for any other view.
            ImageView imageView = (ImageView) targetView;
            FeedExploreModel model = PhotoClickListener.this.model;
            // With canCheckDetail false, the tap ends here and returns Unit.INSTANCE without
            // touching the callback.
            if (model.canCheckDetail) {
                l0.t.c.a<Unit> callback = model.onSayHiClick;
                if (callback != null) {
                    Unit unit = callback.b();
                }
            }
            return Unit.INSTANCE;
        }

        @Override
        public final Object y(Object scope, Object obj) {
            kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj;
            j.e(continuation, "completion");
            PhotoClickListener listener = PhotoClickListener.this;
            continuation.getContext();
            AppUtilsKt.throwOnFailure(Unit.INSTANCE);
            ImageView imageView = (ImageView) listener.targetView;
            FeedExploreModel model = listener.model;
            if (model.canCheckDetail) {
                l0.t.c.a<Unit> callback = model.onSayHiClick;
                if (callback != null) {
                    Unit unit = callback.b();
                }
            }
            return Unit.INSTANCE;
        }

        public ClickCoroutineA(kotlin.coroutines.Continuation completion) {
            super(2, completion);
        }

        @Override
        public final kotlin.coroutines.Continuation<Unit> k(Object value, kotlin.coroutines.Continuation<?> completion) {
            return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new ClickCoroutineA(completion);
        }
    }
}
