/*
 * Handles a press on a user's avatar in the party message list for one PartyMsgListPage. When the
 * pressed user is the logged-in user it opens the own-user page. Otherwise it finds the enclosing
 * PartySessionPage and opens the party user screen for a result. It hands that result to a
 * MessageMenuAction that holds the page, both forms of the user and the context.
 */
package app.chat.message.list;

import android.content.Context;

import java.util.Objects;

import app.login.LoginManager;
import kotlin.Unit;
import l0.t.d.j;
import pb.User;
import app.model.UserInfo;
import app.chat.message.MessageUtilsKt;

public final class AvatarPressedRef extends l0.t.d.i implements l0.t.c.p {
    public AvatarPressedRef(PartyMsgListPage party) {
        super(2, party, PartyMsgListPage.class, "onAvatarPressed", "onAvatarPressed(Landroid/content/Context;Lpb/User$UserInfo;)V", 0);
    }

    @Override
    public Object y(Object contextArg, Object userArg) {
        PartySessionPage parentPage;
        Context context = (Context) contextArg;
        User.UserInfo userInfo = (User.UserInfo) userArg;
        j.e(context, "p1");
        j.e(userInfo, "p2");
        // y reads the page back from this.receiver, which is the PartyMsgListPage given to the
        // constructor.
        PartyMsgListPage party = (PartyMsgListPage) this.receiver;
        Objects.requireNonNull(party);
        j.e(context, "context");
        j.e(userInfo, "userInfo");
        long userId = userInfo.getUserId();
        Long num = LoginManager.INSTANCE.getUid();
        // A null uid also takes this branch, so the other-user path runs whenever the pressed id
        // can't be matched to a logged-in user.
        if (num == null || userId != num.longValue()) {
            // Only a PartySessionPage parent can host the user screen; any other parent, or none,
            // leaves sessionPage null and the press does nothing.
            androidx.fragment.app.Fragment parentFragment = party.getParentFragment();
            if (parentFragment instanceof PartySessionPage) {
                parentPage = (PartySessionPage) parentFragment;
            } else {
                parentPage = null;
            }
            PartySessionPage sessionPage = parentPage;
            if (sessionPage != null) {
                j.e(context, "context");
                j.e(userInfo, "userInfo");
                // The user is converted once, and the same converted object goes into both the
                // navigation arguments and MessageMenuAction, so the menu acts on the user that
                // was shown.
                UserInfo fromUserInfo = UserInfo.fromUserInfo(userInfo);
                MessageUtilsKt.navigateForResult(sessionPage.getRouterHost(), "partyUserEx", kotlin.collections.MapsKt.mapOf(kotlin.TuplesKt.to("userInfo", fromUserInfo)), null, null, new MessageMenuAction(sessionPage, fromUserInfo, userInfo, context));
            }
        } else {
            MessageUtilsKt.navigateTo(party.getRouterHost(), "myUserPage");
        }
        return Unit.INSTANCE;
    }
}
