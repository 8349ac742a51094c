/*
 * Click handler for the profile page's voice-play control. It can disable the source view while a
 * click is handled, launches VoicePlayAction in a newly created coroutine scope, and posts a
 * Runnable that makes the view clickable again after delay milliseconds.
 */
package app.profile.edit;

import android.view.View;

import app.util.AppUtilsKt;

public final class VoicePlayClickListener implements View.OnClickListener {
    public final ProfileFragment page;
    public final View source;
    public final View target;
    public final boolean throttled;
    public final long delay;
    /**
     * May be null. VoicePlayAction then does nothing, but the throttle still disables the view for
     * delay milliseconds.
     */
    public final String voiceUrl;

    public VoicePlayClickListener(View source, boolean throttled, View target, long delay, ProfileFragment page, String voiceUrl) {
        this.source = source;
        this.throttled = throttled;
        this.target = target;
        this.delay = delay;
        this.page = page;
        this.voiceUrl = voiceUrl;
    }

    @Override
    public final void onClick(View view) {
        // Blocks repeated clicks until the delay has passed
        if (this.throttled) {
            this.source.setClickable(false);
        }
        // The action receives this listener, which gives it voiceUrl, target and page. It starts
        // with a null completion.
        AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(m0.a.q0_2.a()), new VoicePlayAction(this, null));
        if (this.throttled) {
            this.source.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    VoicePlayClickListener.this.source.setClickable(true);
                }
            }, this.delay);
        }
    }
}
