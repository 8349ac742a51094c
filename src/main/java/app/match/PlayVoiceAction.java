/*
 * Plays a user's voice slogan through VoicePlayer when a click callback fires for that user.
 */
package app.match;

import android.content.Context;

import app.model.UserInfo;

public final class PlayVoiceAction extends l0.t.d.k<kotlin.Unit> implements l0.t.c.l<UserInfo, kotlin.Unit> {
    public final Context context;

    /**
     * The fragment argument is accepted but not stored; only the context is kept.
     */
    public PlayVoiceAction(MatchLikeFragment fragment, Context context) {
        super(1);
        this.context = context;
    }

    @Override // l0.t.c.l
    public kotlin.Unit i(UserInfo userInfo) {
        UserInfo userInfo2 = userInfo;
        l0.t.d.j.e(userInfo2, "$receiver");
        String voiceSloganUrl = userInfo2.voiceSloganUrl;
        // Users without a voiceSloganUrl are skipped silently.
        if (voiceSloganUrl != null) {
            VoicePlayer.INSTANCE.play(context, voiceSloganUrl, userInfo2.userId);
        }
        return kotlin.Unit.INSTANCE;
    }
}
