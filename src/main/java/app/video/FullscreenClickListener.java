package app.video;

import android.view.View;

import app.chat.message.MessageUtilsKt;
import app.util.AppUtilsKt;

import l0.n;
import l0.q.d_2;
import l0.q.k.a.e_2;
import l0.q.k.a.h_2;
import l0.t.c.p;
import l0.t.d.j;

import m0.a.q0_2;

public final class FullscreenClickListener implements View.OnClickListener {
    public final View clickable;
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

    /**
     * With throttling on, clickable is disabled before the work is launched and re-enabled
     * delayMillis later, here 500 ms, so repeated taps in that span do nothing.
     */
    @Override
    public void onClick(View view) {
        if (this.throttleClicks) {
            this.clickable.setClickable(false);
        }

        AppUtilsKt.launchInScope(
                AppUtilsKt.createCoroutineScope(q0_2.a()), null, null,
                new FullscreenClickCoroutine(null),
                3, null
        );
        // The re-enable is posted on clickable itself and does not depend on how the launched work
        // ends.
        if (this.throttleClicks) {
            this.clickable.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    FullscreenClickListener.this.clickable.setClickable(true);
                }
            }, this.delayMillis);
        }
    }


    @e_2(c = "com.alreria.android.pages.video.VideoPlayPage$onViewCreated$$inlined$OnClick$1$1", f = "VideoPlayPage.kt", l = {}, m = "invokeSuspend")
    final class FullscreenClickCoroutine extends h_2 implements p {

        FullscreenClickCoroutine(d_2 d_2Var) {
            super(2, d_2Var);
        }

        @Override
        public final d_2<n> k(Object obj, d_2<?> d_2Var) {
            j.e(d_2Var, "completion");
            FullscreenClickCoroutine fullscreenClickCoroutine = new FullscreenClickCoroutine(d_2Var);
            return (d_2<n>) (d_2) fullscreenClickCoroutine;
        }

        @Override
        public final Object y(Object obj, Object obj1) {
            return ((FullscreenClickCoroutine) k(obj, (d_2) obj1)).m(n.a);
        }

        // Apart from throwOnFailure, the input is ignored. A tap on the fullscreen view closes the
        // page through its presenter.
        @Override
        public final Object m(Object obj) {
            AppUtilsKt.throwOnFailure(obj);
            MessageUtilsKt.closePage(VideoPlayPage.getPresenter(page), FullscreenClickListener.this.page, null, 2, null);
            return n.a;
        }
    }

}
