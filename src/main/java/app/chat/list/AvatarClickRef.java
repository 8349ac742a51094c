/*
 * Adapts a two-argument callback over a Context and a UserProfile into a call on
 * MessageListFragment. y casts its untyped arguments and passes them to invoke. invoke forwards
 * both to openUserProfile on the receiver, which is cast to the fragment, and the callback always
 * yields kotlin.Unit.
 */
package app.chat.list;

import android.content.Context;

import app.im.domain.entity.UserProfile;

public final class AvatarClickRef extends l0.t.d.i implements l0.t.c.p {
    @java.lang.Override
    public Object y(Object context, Object user) {
        this.invoke((Context) context, (UserProfile) user);
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(Context p1, UserProfile p2) {
        l0.t.d.j.e(p1, "p1");
        l0.t.d.j.e(p2, "p2");
        ((MessageListFragment) this.receiver).openUserProfile(p1, p2);
    }

    public AvatarClickRef(MessageListFragment fragment) {
        super(2, fragment, MessageListFragment.class, "onAvatarPressed",
                "onAvatarPressed(Landroid/content/Context;Lpub/fury/im/domain/entity/EUser;)V", 0);
    }
}
