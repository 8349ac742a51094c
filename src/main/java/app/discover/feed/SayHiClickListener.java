/*
 * Sends taps on a say-hi control to one of two owners. Built with a DiscoverFeedVideoModel, the
 * coroutine calls onSayHiCancelClick when sayHiSent is true and onSayHiClick otherwise. Built with
 * a FeedThumbUpModelBase, it calls that model's onItemClick. Each constructor sets exactly one of
 * owner and model, and m picks its branch by testing owner for null. onClick uses the same lockout
 * as the other feed listeners: optional unclickable state, coroutine launch, delayed re-enable.
 */
package app.discover.feed;

import android.view.View;

import com.opensource.svgaplayer.SVGAImageView;

import app.util.AppUtilsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import l0.t.d.j;

public final class SayHiClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        // Disable the view until the delay has passed
        if (this.clickable) {
            this.view.setClickable(false);
        }
        // m reads sayHiSent when it runs, so the callback it chooses follows the model's state at
        // that moment, not at bind time.
        AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(m0.a.q0_2.a()), new SayHiClickCoroutine(null));
        if (this.clickable) {
            this.view.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    SayHiClickListener.this.view.setClickable(true);
                }
            }, this.delayMs);
        }
    }

    @kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.example.android.pages.discover.DiscoverFeedVideoViewModel$$special$$inlined$OnClick$4$1", f = "DiscoverFeedVideoViewModel.kt", l = {}, m = "invokeSuspend")
    public final class SayHiClickCoroutine extends l0.q.k.a.h_2 implements l0.t.c.p<Object, Object, Object> {

        public SayHiClickCoroutine(Continuation $completion) {
            super(2, $completion);
        }

        @Override
        public final Continuation<Unit> k(Object obj, Continuation<?> completion) {
            j.e(completion, "completion");
            SayHiClickCoroutine sayHiClickCoroutine = new SayHiClickCoroutine(completion);
            return (Continuation<Unit>) (Continuation) sayHiClickCoroutine;
        }

        @Override
        public final Object y(Object obj, Object obj2) {
            // k builds a new instance tied to the continuation, and m runs on it with Unit.
            return ((SayHiClickCoroutine) (Object) k(obj, (Continuation) obj2)).m(Unit.INSTANCE);
        }

        @Override
        public final Object m(Object obj) {
            AppUtilsKt.throwOnFailure(obj);
            if (owner == null) {
                // The feed-thumb-up card only forwards the tap to its item callback.
                l0.t.c.a<Unit> callback = model.onItemClick;
                if (callback != null) {
                    callback.b();
                }
                return Unit.INSTANCE;
            }
            // The cast is only on the owner path. The target must be an SVGAImageView for video
            // cards, but may be any View for the FeedThumbUpModelBase constructor.
            SVGAImageView view = (SVGAImageView) SayHiClickListener.this.target;
            // For example, sayHiSent true calls onSayHiCancelClick and false calls onSayHiClick. A
            // null callback on either side makes the tap do nothing beyond the lockout.
            if (owner.sayHiSent) {
                l0.t.c.a<Unit> aVar = owner.onSayHiCancelClick;
                if (aVar != null) {
                    Unit nVar = (Unit)aVar.b();
                }
            } else {
                l0.t.c.a<Unit> aVar2 = owner.onSayHiClick;
                if (aVar2 != null) {
                    Unit nVar2 = (Unit)aVar2.b();
                }
            }
            return Unit.INSTANCE;
        }
    }

    public SayHiClickListener(View $receiver, boolean $isClickable, View $receiver2, long millis, DiscoverFeedVideoModel discoverFeedVideoModel) {
        this.view = $receiver;
        this.clickable = $isClickable;
        this.target = $receiver2;
        this.delayMs = millis;
        this.owner = discoverFeedVideoModel;
        // model stays null here, so m always takes the owner branch for this constructor.
        this.model = null;
    }

    /** For a feed-thumb-up card (FeedThumbUpModelBase): a tap on the row calls its onItemClick. */
    public SayHiClickListener(View view, boolean clickable, View target, long delayMillis, FeedThumbUpModelBase feedThumbUpModelBase) {
        this.view = view;
        this.clickable = clickable;
        this.target = target;
        this.delayMs = delayMillis;
        this.owner = null;
        this.model = feedThumbUpModelBase;
    }

    public final View view;
    public final boolean clickable;
    public final View target;
    public final long delayMs;
    public final DiscoverFeedVideoModel owner;
    /**
     * Non-null only when owner is null; no constructor sets both.
     */
    public final FeedThumbUpModelBase model;
}
