/*
 * Handles a name card click that carries a UserProfile. It schedules a UserInfoSender on
 * MessageListFragment, which later navigates to the user destination with that profile.
 */
package app.chat.list;

import app.im.domain.entity.UserProfile;

public final class NameCardClickRef extends l0.t.d.i implements l0.t.c.l {
    @java.lang.Override
    public Object i(Object user) {
        this.invoke((UserProfile) user);
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(UserProfile p1) {
        l0.t.d.j.e(p1, "p1");
        MessageListFragment fragment = (MessageListFragment) this.receiver;
        if (fragment == null) {
            throw null;
        } else {
            l0.t.d.j.e(p1, "userInfo");
            // The navigation is deferred through postDelayed with a delay of 500 instead of
            // running at once.
            fragment.postDelayed(500L, new UserInfoSender(fragment, p1));
        }
    }

    public NameCardClickRef(MessageListFragment fragment) {
        super(1, fragment, MessageListFragment.class, "onNameCardClick",
                "onNameCardClick(Lpub/fury/im/domain/entity/EUser;)V", 0);
    }
}
