/*
 * Callback on a UserInfo that plays the user's voice slogan through VoicePlayer, passing the
 * slogan URL and the user id.
 */
package app.me.relationship;

import android.content.Context;

import app.match.VoicePlayer;

import app.model.UserInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OpenLinkAction extends Lambda implements Function1 {
    public final Context context;

    public OpenLinkAction(FriendListPage model, Context context) {
        super(1);
        this.context = context;
    }

    @Override
    public Object invoke(Object obj) {
        UserInfo userInfo = (UserInfo) obj;
        Intrinsics.checkNotNullParameter(userInfo, "$receiver");
        String str = userInfo.voiceSloganUrl;
        // A user with no voice slogan URL is skipped: nothing plays and no error is raised.
        if (str != null) {
            VoicePlayer.INSTANCE.play(this.context, str, userInfo.userId);
        }
        return Unit.INSTANCE;
    }
}
