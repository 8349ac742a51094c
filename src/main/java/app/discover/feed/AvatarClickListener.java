/*
 * Turns a tap on a feed card's avatar into a call of the owning model's onAvatarClick. onClick can
 * make the view unclickable, then launches an AvatarClickCoroutine in a scope from
 * createCoroutineScope, then posts a re-enable after delayMs. The coroutine's m reads
 * owner.isAvatarEnabled and onAvatarClick when it runs, not when the listener was built.
 */
package app.discover.feed;

import android.view.View;
import android.widget.ImageView;

import app.util.AppUtilsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import l0.t.d.j;

public final class AvatarClickListener implements View.OnClickListener {
    public final View view;
    public final boolean clickable;
    public final View target;
    /**
     * Lockout length in milliseconds. DiscoverFeedVideoModel passes 500, so a second tap within
     * half a second finds the view unclickable.
     */
    public final long delayMs;
    public final DiscoverFeedVideoModel owner;

    @Override
    public final void onClick(View view) {
        // Disable the view until the delay has passed
        if (this.clickable) {
            this.view.setClickable(false);
        }
        AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(m0.a.q0_2.a()), new AvatarClickCoroutine(null));
        if (this.clickable) {
            // Re-enabling is posted only on the clickable path, so a listener built with clickable
            // false never changes the view's clickable state. The delay is timed from the tap and
            // does not wait for the coroutine.
            this.view.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    AvatarClickListener.this.view.setClickable(true);
                }
            }, this.delayMs);
        }
    }

    @kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.example.android.pages.discover.DiscoverFeedVideoViewModel$$special$$inlined$OnClick$1$1", f = "DiscoverFeedVideoViewModel.kt", l = {}, m = "invokeSuspend")
    public final class AvatarClickCoroutine extends l0.q.k.a.h_2 implements l0.t.c.p<Object, Object, Object> {

        public AvatarClickCoroutine(Continuation $completion) {
            super(2, $completion);
        }

        @Override
        public final Continuation<Unit> k(Object obj, Continuation<?> completion) {
            j.e(completion, "completion");
            AvatarClickCoroutine clickListener = new AvatarClickCoroutine(completion);
            return (Continuation<Unit>) (Continuation) clickListener;
        }

        @Override
        public final Object y(Object obj, Object obj2) {
            // k makes a fresh coroutine tied to the given continuation, and m then runs on that
            // new instance with Unit.
            return ((AvatarClickCoroutine) (Object) k(obj, (Continuation) obj2)).m(Unit.INSTANCE);
        }

        @Override
        public final Object m(Object obj) {
            AppUtilsKt.throwOnFailure(obj);
            // This cast runs before the isAvatarEnabled check, so a non-null target must be an
            // ImageView even when avatar taps are off. When the flag is false or onAvatarClick is
            // null, nothing is called.
            ImageView it = (ImageView) AvatarClickListener.this.target;
            if (owner.isAvatarEnabled) {
                l0.t.c.a<Unit> aVar = owner.onAvatarClick;
                if (aVar != null) {
                    Unit nVar = aVar.b();
                }
            }
            return Unit.INSTANCE;
        }
    }

    public AvatarClickListener(View $receiver, boolean $isClickable, View $receiver2, long millis, DiscoverFeedVideoModel discoverFeedVideoModel) {
        this.view = $receiver;
        this.clickable = $isClickable;
        this.target = $receiver2;
        this.delayMs = millis;
        this.owner = discoverFeedVideoModel;
    }
}
