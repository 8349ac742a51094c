/*
 * Click listener that launches CallFabCoroutine on each click; the coroutine reads this listener's
 * page and target view. With throttle on, the source view is made unclickable before the launch
 * and re-enabled by a Runnable posted for delayMillis later.
 */
package app.chat.session2;

import android.view.View;

import app.util.AppUtilsKt;
import m0.a.q0_2;

public final class PageDelayedClickListener implements View.OnClickListener {
    public final View source;
    public final boolean throttle;
    public final View targetView;
    public final long delayMillis;
    public final ChatSessionPage page;

    public PageDelayedClickListener(View source, boolean throttle, View targetView, long delayMillis, ChatSessionPage page) {
        this.source = source;
        this.throttle = throttle;
        this.targetView = targetView;
        this.delayMillis = delayMillis;
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        // Blocks repeated clicks until the delay has passed.
        if (this.throttle) {
            this.source.setClickable(false);
        }
        // Passing this lets the coroutine reach page and targetView. The null completion is the
        // one the coroutine's constructor receives.
        AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(q0_2.a()), new CallFabCoroutine(this, null));
        if (this.throttle) {
            // The lockout lasts delayMillis however long the callTypeSelect screen stays open,
            // because the launch returns without waiting.
            this.source.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    PageDelayedClickListener.this.source.setClickable(true);
                }
            }, this.delayMillis);
        }
    }
}
