/*
 * Handles taps on the thumb-up button. Each tap can lock the view, then launches a ClickCoroutineB
 * that passes the opposite of the model's thumbUpStatus to thumbUpListener, then schedules an
 * unlock after delayMillis. This listener never writes thumbUpStatus itself. A second tap made
 * before that field changes therefore asks for the same state again. V passes true and 500L.
 */
package app.feed.explore;

import android.view.View;

import app.util.AppUtilsKt;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import l0.q.k.a.h_2;
import l0.t.c.l;
import l0.t.c.p;
import l0.t.d.j;

import m0.a.q0_2;

public final class ThumbClickListener implements View.OnClickListener {
    public final View clickableView;
    public final boolean disableDuringClick;
    public final View targetView;
    public final long delayMillis;
    public final FeedExploreModel model;

    public ThumbClickListener(View clickableView, boolean disableDuringClick, View targetView, long delayMillis, FeedExploreModel model) {
        this.clickableView = clickableView;
        this.disableDuringClick = disableDuringClick;
        this.targetView = targetView;
        this.delayMillis = delayMillis;
        this.model = model;
    }

    @Override
    public final void onClick(View v) {
        // The view is locked before the coroutine starts, so for delayMillis after a tap it is not
        // clickable. With 500, that means from the tap until about 500 ms later.
        if (disableDuringClick) {
            clickableView.setClickable(false);
        }
        AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(q0_2.a()), new ClickCoroutineB(null));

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
     * m and y share one body: m checks its result and y checks Unit.INSTANCE. Each then negates
     * thumbUpStatus and hands the result to thumbUpListener if it is set.
     */
    @DebugMetadata(c = "com.alreria.android.ui.home.feed.FeedExploreEpoxy$$special$$inlined$OnClick$2$1", f = "FeedPage.kt", l = {}, m = "invokeSuspend")
    private final class ClickCoroutineB extends h_2 implements p<Object, Object, Object> {
        @Override
        public final Object m(Object result) {
            AppUtilsKt.throwOnFailure(result);
            View view = targetView;
            FeedExploreModel model = ThumbClickListener.this.model;
            l<? super Boolean, Unit> callback = model.thumbUpListener;
            if (callback != null) {
                // The state is read at the moment the body runs. For example, with thumbUpStatus
                // false the callback receives true, and with it true the callback receives false.
                Unit unit = (Unit) callback.i(!model.thumbUpStatus);
            }
            return Unit.INSTANCE;
        }

        @Override
        public final Object y(Object scope, Object obj) {
            kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj;
            j.e(continuation, "completion");
            ThumbClickListener listener = ThumbClickListener.this;
            continuation.getContext();
            AppUtilsKt.throwOnFailure(Unit.INSTANCE);
            View view = listener.targetView;
            FeedExploreModel model = listener.model;
            l<? super Boolean, Unit> callback = model.thumbUpListener;
            if (callback != null) {
                Unit unit = (Unit) callback.i(!model.thumbUpStatus);
            }
            return Unit.INSTANCE;
        }

        public ClickCoroutineB(kotlin.coroutines.Continuation completion) {
            super(2, completion);
        }

        @Override
        public final kotlin.coroutines.Continuation<Unit> k(Object value, kotlin.coroutines.Continuation<?> completion) {
            return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new ClickCoroutineB(completion);
        }
    }
}
