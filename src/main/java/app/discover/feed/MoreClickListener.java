/*
 * Turns a tap on a feed card's more button into a call of the owning model's onMoreClick. onClick
 * can lock the view, then launches a MoreClickCoroutine, then posts a re-enable after delayMs. The
 * coroutine reads onMoreClick when it runs, so a callback set after binding is still used.
 */
package app.discover.feed;

import android.view.View;
import android.widget.Button;

import app.util.AppUtilsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import l0.t.d.j;

public final class MoreClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        // Disable the view until the delay has passed
        if (this.clickable) {
            this.view.setClickable(false);
        }
        // The lockout does not wait for the coroutine. Re-enabling is timed from the tap, not from
        // the callback finishing.
        AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(m0.a.q0_2.a()), new MoreClickCoroutine(null));
        if (this.clickable) {
            this.view.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    MoreClickListener.this.view.setClickable(true);
                }
            }, this.delayMs);
        }
    }

    @kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.example.android.pages.discover.DiscoverFeedVideoViewModel$$special$$inlined$OnClick$3$1", f = "DiscoverFeedVideoViewModel.kt", l = {}, m = "invokeSuspend")
    public final class MoreClickCoroutine extends l0.q.k.a.h_2 implements l0.t.c.p<Object, Object, Object> {

        public MoreClickCoroutine(Continuation $completion) {
            super(2, $completion);
        }

        @Override
        public final Continuation<Unit> k(Object obj, Continuation<?> completion) {
            j.e(completion, "completion");

            MoreClickCoroutine moreClickListener = new MoreClickCoroutine(completion);
            return (Continuation<Unit>) (Continuation) moreClickListener;
        }

        @Override
        public final Object y(Object obj, Object obj2) {
            // k builds a new instance tied to the continuation, and m runs on that instance with
            // Unit as the resumed value.
            return ((MoreClickCoroutine) (Object) k(obj, (Continuation) obj2)).m(Unit.INSTANCE);
        }

        @Override
        public final Object m(Object obj) {
            AppUtilsKt.throwOnFailure(obj);
            // A non-null target that is not a Button makes this cast throw before onMoreClick is
            // read. A null onMoreClick makes the tap do nothing beyond the lockout.
            View button = (Button) MoreClickListener.this.target;

            l0.t.c.a<Unit> aVar = owner.onMoreClick;
            if (aVar != null) {
                Unit nVar = (Unit)aVar.b();
            }
            return Unit.INSTANCE;
        }
    }

    public MoreClickListener(View $receiver, boolean $isClickable, View $receiver2, long millis, DiscoverFeedVideoModel discoverFeedVideoModel ) {
        this.view = $receiver;
        this.clickable = $isClickable;
        this.target = $receiver2;
        this.delayMs = millis;
        this.owner = discoverFeedVideoModel;
    }

    public final View view;
    public final boolean clickable;
    public final View target;
    /**
     * Lockout length in milliseconds, 500 when built by DiscoverFeedVideoModel.
     */
    public final long delayMs;
    public final DiscoverFeedVideoModel owner;
}
