/*
 * Handles taps on the voice-call button that FeedExploreModel.V wires up. Each tap can lock the
 * view, then launches a ClickCoroutineD whose body runs the model's onSecondActionClick, then
 * schedules an unlock after delayMillis. The callback is read from the model when the body runs,
 * so the model's current value is used. V passes true and 500L, and does so even when
 * canShowVoiceCall hides the button.
 */
package app.feed.explore;

import android.view.View;
import android.widget.Button;

import app.util.AppUtilsKt;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import l0.q.k.a.h_2;
import l0.t.c.p;
import l0.t.d.j;

import m0.a.q0_2;

public final class SecondActionClickListener implements View.OnClickListener {
    public final View clickableView;
    public final boolean disableDuringClick;
    public final View targetView;
    public final long delayMillis;
    public final FeedExploreModel model;

    public SecondActionClickListener(View clickableView, boolean disableDuringClick, View targetView, long delayMillis, FeedExploreModel model) {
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
        AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(q0_2.a()), new ClickCoroutineD(null));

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
     * m and y run the same body: m checks its result with throwOnFailure, and y does the same with
     * Unit.INSTANCE. Both then call onSecondActionClick if it is set.
     */
    @DebugMetadata(c = "com.alreria.android.ui.home.feed.FeedExploreEpoxy$$special$$inlined$OnClick$4$1", f = "FeedPage.kt", l = {}, m = "invokeSuspend")
    private final class ClickCoroutineD extends h_2 implements p<Object, Object, Object> {
        @Override
        public final Object m(Object result) {
            AppUtilsKt.throwOnFailure(result);
            // targetView must be a Button, as it is when V passes the voice-call button. The cast
            // runs before the callback and throws ClassCastException otherwise.
            Button button = (Button) targetView;
            l0.t.c.a<Unit> callback = SecondActionClickListener.this.model.onSecondActionClick;
            if (callback != null) {
                Unit unit = callback.b();
            }
            return Unit.INSTANCE;
        }

        @Override
        public final Object y(Object scope, Object obj) {
            kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj;
            j.e(continuation, "completion");
            SecondActionClickListener listener = SecondActionClickListener.this;
            continuation.getContext();
            AppUtilsKt.throwOnFailure(Unit.INSTANCE);
            Button button = (Button) listener.targetView;
            l0.t.c.a<Unit> callback = listener.model.onSecondActionClick;
            if (callback != null) {
                Unit unit = callback.b();
            }
            return Unit.INSTANCE;
        }

        public ClickCoroutineD(kotlin.coroutines.Continuation completion) {
            super(2, completion);
        }

        @Override
        public final kotlin.coroutines.Continuation<Unit> k(Object value, kotlin.coroutines.Continuation<?> completion) {
            return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new ClickCoroutineD(completion);
        }
    }
}
