/*
 * Handles a tap on a header media view by launching a MediaOpenCoroutine in a new coroutine scope,
 * which plays the clip at url for the given user. With throttle on, the view is made unclickable
 * before the launch and clickable again delayMillis later.
 */
package app.user.detail;

import android.view.View;

import app.model.UserInfoRich;
import app.util.AppUtilsKt;

public final class MediaClickListener implements View.OnClickListener {

    /**
     * MediaOpenCoroutine casts this to LinearLayout, uses its context for playback and hands it to
     * PlaybackListener.
     */
    public final View $parentView;
    public final boolean $throttle;
    /**
     * The view whose clickability is toggled by the throttle.
     */
    public final View $view;
    public final long delayMillis;
    public final UserInfoRich media;
    public final UserPage this$0;
    /**
     * May be null; then the launched coroutine starts no playback.
     */
    public final String url;

    public MediaClickListener(View view, boolean throttle, View parentView, long delayMillis, UserPage page, String url, UserInfoRich media) {
        super();
        this.$view = view;
        this.$throttle = throttle;
        this.$parentView = parentView;
        this.delayMillis = delayMillis;
        this.this$0 = page;
        this.url = url;
        this.media = media;
    }

    @Override
    public final void onClick(View it) {
        // Block repeated taps until the delay has passed.
        if (this.$throttle) {
            this.$view.setClickable(false);
        }
        AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(m0.a.q0_2.a()), new MediaOpenCoroutine(this, null));
        if (this.$throttle) {
            final View $view = this.$view;
            // The re-enable is posted on the view itself, so it runs after delayMillis whether or
            // not playback starts.
            $view.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    $view.setClickable(true);
                }
            }, this.delayMillis);
        }
    }
}
