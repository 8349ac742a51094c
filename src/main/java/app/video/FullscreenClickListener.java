/*
 * Click handler for the fullscreen layer of VideoPlayPage. A tap can disable the view, launches
 * FullscreenClickCoroutine in a scope from q0_2.a(), and, when throttling, re-enables the view
 * after delayMillis. The coroutine calls the page's dismiss, which pauses the player before
 * closing.
 */
package app.video;

import android.view.View;

import app.chat.message.MessageUtilsKt;
import app.util.AppUtilsKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import l0.q.k.a.h_2;
import l0.t.c.p;
import l0.t.d.j;

import m0.a.q0_2;

public final class FullscreenClickListener implements View.OnClickListener {
    public final View clickable;
    /**
     * VideoPlayPage passes true with 500, so a second tap within 500 ms of the first is ignored
     * rather than dismissing twice.
     */
    public final boolean throttleClicks;
    public final View target;
    public final long delayMillis;
    public final VideoPlayPage page;

    public FullscreenClickListener(View clickable, boolean throttleClicks, View target, long delayMillis, VideoPlayPage page) {
        this.clickable = clickable;
        this.throttleClicks = throttleClicks;
        this.target = target;
        this.delayMillis = delayMillis;
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        if (this.throttleClicks) {
            this.clickable.setClickable(false);
        }

        AppUtilsKt.launchInScope(
                AppUtilsKt.createCoroutineScope(q0_2.a()),
                new FullscreenClickCoroutine(null));
        if (this.throttleClicks) {
            // Posted only when throttling, to match the setClickable(false) above; without it, the
            // view would stay unclickable after the first tap.
            this.clickable.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    FullscreenClickListener.this.clickable.setClickable(true);
                }
            }, this.delayMillis);
        }
    }


    @DebugMetadata(c = "com.alreria.android.pages.video.VideoPlayPage$onViewCreated$$inlined$OnClick$1$1", f = "VideoPlayPage.kt", l = {}, m = "invokeSuspend")
    final class FullscreenClickCoroutine extends h_2 implements p<Object, Object, Object> {

        FullscreenClickCoroutine(Continuation d_2Var) {
            super(2, d_2Var);
        }

        @Override
        public final Continuation<Unit> k(Object obj, Continuation<?> d_2Var) {
            j.e(d_2Var, "completion");
            FullscreenClickCoroutine fullscreenClickCoroutine = new FullscreenClickCoroutine(d_2Var);
            return (Continuation<Unit>) (Continuation) fullscreenClickCoroutine;
        }

        @Override
        public final Object y(Object obj, Object obj1) {
            // The result of k is cast through Object rather than Continuation, with the same
            // effect: a fresh coroutine whose m gets Unit.INSTANCE.
            return ((FullscreenClickCoroutine) (Object) k(obj, (Continuation) obj1)).m(Unit.INSTANCE);
        }

        @Override
        public final Object m(Object obj) {
            AppUtilsKt.throwOnFailure(obj);
            // Reaches the page through the outer listener's final field, so the coroutine needs no
            // state of its own.
            FullscreenClickListener.this.page.dismiss();
            return Unit.INSTANCE;
        }
    }

}
