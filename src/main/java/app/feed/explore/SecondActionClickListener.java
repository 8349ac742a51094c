package app.feed.explore;

import android.view.View;
import android.widget.Button;

import app.util.AppUtilsKt;

import l0.n;
import l0.q.k.a.e_2;
import l0.q.k.a.h_2;
import l0.t.c.p;
import l0.t.d.j;

import m0.a.q0_2;

/**
 * Click handler for the voice call button. It forwards to onSecondActionClick and blocks repeat
 * clicks for delayMillis.
 */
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
        if (disableDuringClick) {
            clickableView.setClickable(false);
        }
        // A new scope is created for each click. Clicks come back after delayMillis even if this
        // work is still running.
        AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope( q0_2.a()), null, null, new ClickCoroutineD(null), 3, null);

        /**
         * re-enable clicks
         */
        if (disableDuringClick) {
            clickableView.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    clickableView.setClickable(true);
                }
            }, delayMillis);
        }
    }

    @e_2(c = "com.alreria.android.ui.home.feed.FeedExploreEpoxy$$special$$inlined$OnClick$4$1", f = "FeedPage.kt", l = {}, m = "invokeSuspend")
    private final class ClickCoroutineD extends h_2 implements p {
        @Override
        public final Object m(Object result) {
            AppUtilsKt.throwOnFailure(result);
            // targetView must be a Button, or this cast throws.
            Button button = (Button) targetView;
            // A null onSecondActionClick makes the click do nothing, apart from the temporary
            // block.
            l0.t.c.a<n> callback = SecondActionClickListener.this.model.onSecondActionClick;
            if (callback != null) {
                n unit = callback.b();
            }
            return n.a;
        }

        @Override
        public final Object y(Object scope, Object obj) {
            l0.q.d_2 continuation = (l0.q.d_2) obj;
            j.e(continuation, "completion");
            SecondActionClickListener listener = SecondActionClickListener.this;
            continuation.getContext();
            AppUtilsKt.throwOnFailure(n.a);
            Button button = (Button) listener.targetView;
            l0.t.c.a<n> callback = listener.model.onSecondActionClick;
            if (callback != null) {
                n unit = callback.b();
            }
            return n.a;
        }

        public ClickCoroutineD(l0.q.d_2 completion) {
            super(2, completion);
        }

        @Override
        public final l0.q.d_2<n> k(Object value, l0.q.d_2<?> completion) {
            // Returns a new instance bound to the given completion. value is ignored.
            return (l0.q.d_2<n>) (l0.q.d_2) new ClickCoroutineD(completion);
        }
    }
}
