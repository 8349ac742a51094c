/*
 * Handles a tap on a thumb-up control for two kinds of card. For a DiscoverFeedVideoModel owner,
 * the coroutine passes the negation of owner.thumbedUp to onThumbUpToggle. For a
 * FeedThumbUpModelBase, it calls onStartChatClick or onSayHiClick depending on canStartChat, and
 * on the say-hi path it also drives the target SVGA view. The constructors set exactly one of
 * owner and model, and m chooses its branch by whether owner is null. onClick applies the shared
 * lockout: optional unclickable state, coroutine launch, then a re-enable after delayMs.
 */
package app.discover.feed;

import android.view.View;

import app.util.AppUtilsKt;
import com.opensource.svgaplayer.SVGAImageView;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import l0.t.d.j;

public final class ThumbUpClickListener implements View.OnClickListener {

    public final View view;
    public final boolean clickable;
    public final View target;
    public final long delayMs;
    public final DiscoverFeedVideoModel owner;
    /**
     * Null whenever owner is set, and the reverse.
     */
    public final FeedThumbUpModelBase model;



    @Override
    public final void onClick(View view2) {
        // Disable the view until the delay has passed
        if (this.clickable) {
            this.view.setClickable(false);
        }
        // Re-enabling is timed from the tap; the posted Runnable does not wait for the coroutine.
        AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(m0.a.q0_2.a()), new ThumbUpClickCoroutine(null));

        if (this.clickable) {
            this.view.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    ThumbUpClickListener.this.view.setClickable(true);
                }
            }, this.delayMs);
        }
    }

    @kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.example.android.pages.discover.DiscoverFeedVideoViewModel$$special$$inlined$OnClick$2$1", f = "DiscoverFeedVideoViewModel.kt", l = {}, m = "invokeSuspend")
    public final class ThumbUpClickCoroutine extends l0.q.k.a.h_2 implements l0.t.c.p<Object, Object, Object> {

        public ThumbUpClickCoroutine(Continuation $completion) {
            super(2, $completion);
        }

        @Override
        public final Continuation<Unit> k(Object obj, Continuation<?> completion) {
            j.e(completion, "completion");
            ThumbUpClickCoroutine thumbUpClickListener = new ThumbUpClickCoroutine(completion);
            return (Continuation<Unit>) (Continuation) thumbUpClickListener;
        }

        @Override
        public final Object y(Object obj, Object obj2) {
            // k builds a new instance tied to the continuation, and m runs on it with Unit.
            return ((ThumbUpClickCoroutine) (Object) k(obj, (Continuation) obj2)).m(Unit.INSTANCE);
        }

        @Override
        public final Object m(Object obj) {
            AppUtilsKt.throwOnFailure(obj);
            if (owner == null) {
                // The feed-thumb-up card: a start-chat tap only fires its callback; a say-hi tap
                // also plays the target's SVGA once. A null callback is skipped.
                SVGAImageView svgaView = (SVGAImageView) ThumbUpClickListener.this.target;
                // The cast above comes before this test, so on this card type a non-null target
                // must be an SVGAImageView even for a start-chat tap.
                if (model.canStartChat) {
                    l0.t.c.a<Unit> startChat = model.onStartChatClick;
                    if (startChat != null) {
                        startChat.b();
                    }
                } else {
                    l0.t.c.a<Unit> sayHi = model.onSayHiClick;
                    if (sayHi != null) {
                        sayHi.b();
                    }
                    // Loops is reset to 1 before g() on each say-hi tap, whatever the view held
                    // before.
                    svgaView.setLoops(1);
                    svgaView.g();
                }
                return Unit.INSTANCE;
            }
            View it = ThumbUpClickListener.this.target;
            l0.t.c.l<? super Boolean, Unit> lVar = ThumbUpClickListener.this.owner.onThumbUpToggle;
            if (lVar != null) {

                // Passes the requested new state: thumbedUp false gives true, and true gives
                // false. This listener only reads thumbedUp and never writes it.
                Boolean valueOf = Boolean.valueOf(!owner.thumbedUp);
                Unit nVar = lVar.i(valueOf);
            }
            return Unit.INSTANCE;
        }
    }

    public ThumbUpClickListener(View $receiver, boolean $isClickable, View $receiver2, long millis, DiscoverFeedVideoModel discoverFeedVideoModel) {
        this.view = $receiver;
        this.clickable = $isClickable;
        this.target = $receiver2;
        this.delayMs = millis;
        this.owner = discoverFeedVideoModel;
        // model stays null, so m takes the owner branch.
        this.model = null;
    }

    /** For a feed-thumb-up card (FeedThumbUpModelBase), see m(). */
    public ThumbUpClickListener(View view, boolean clickable, View target, long delayMillis, FeedThumbUpModelBase feedThumbUpModelBase) {
        this.view = view;
        this.clickable = clickable;
        this.target = target;
        this.delayMs = delayMillis;
        this.owner = null;
        this.model = feedThumbUpModelBase;
    }
}
