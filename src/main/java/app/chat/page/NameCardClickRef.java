/*
 * A one-argument function reference bound to a ChatMsgListFragment that handles a tap on a user
 * name card.
 */
package app.chat.page;

import app.im.domain.entity.UserProfile;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;

public final class NameCardClickRef extends FunctionReference implements Function1 {
    public Object invoke(Object p1) {
        invoke((UserProfile) p1);
        return Unit.INSTANCE;
    }

    /**
     * The profile is checked for null and then passed, together with the fragment, to
     * ChatMsgListFragment.postUserInfoDelayed.
     */
    public final void invoke(UserProfile p1) {
        Intrinsics.checkNotNullParameter(p1, "p1");
        ChatMsgListFragment.postUserInfoDelayed((ChatMsgListFragment) this.receiver, p1);
    }

    public NameCardClickRef(ChatMsgListFragment receiver) {
        super(1, receiver, ChatMsgListFragment.class, "onNameCardClick", "onNameCardClick(Lpub/fury/im/domain/entity/EUser;)V", 0);
    }
}
