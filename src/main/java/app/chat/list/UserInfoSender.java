/*
 * Zero-argument callback that NameCardClickRef schedules after its delay. When run, it converts
 * the stored UserProfile with toPbUser and then toUserModel, and navigates from the fragment's
 * session root.
 */
package app.chat.list;

import app.chat.message.MessageUtilsKt;
import app.im.domain.entity.UserProfile;

/**
 * Opens the "user" destination from the session root, passing the profile under userInfo.
 */
public final class UserInfoSender extends l0.t.d.k implements l0.t.c.a {


    public UserInfoSender(MessageListFragment fragment, UserProfile user) {
        super(0);
        this.fragment = fragment;
        this.user = user;
    }

    @java.lang.Override
    public Object b() {
        this.run();
        return kotlin.Unit.INSTANCE;
    }

    public final void run() {
        // The arguments go in a single-entry immutable map, so any attempt to put into it throws
        // UnsupportedOperationException.
        MessageUtilsKt.navigate(MessageListFragment.getSessionRoot(this.fragment), "user", java.util.Collections.singletonMap("userInfo", MessageUtilsKt.toUserModel(app.util.CallViewUtilsKt.toPbUser(this.user))));

    }

    public final MessageListFragment fragment;
    public final UserProfile user;
}
