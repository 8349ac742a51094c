/*
 * Adapts a ChatMsgListFragment method into a two-argument Kotlin function: invoke casts its
 * arguments to Context and UserProfile, rejects nulls, and calls openUserProfile on the fragment
 * held as the reference receiver.
 */
package app.chat.page;

import android.content.Context;

import app.im.domain.entity.UserProfile;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;

public final class AvatarPressedRef extends FunctionReference implements Function2 {
    public AvatarPressedRef(ChatMsgListFragment chatMsgListFragment) {
        super(2, chatMsgListFragment, ChatMsgListFragment.class, "onAvatarPressed", "onAvatarPressed(Landroid/content/Context;Lpub/fury/im/domain/entity/EUser;)V", 0);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object context, Object userProfile) {
        Context context2 = (Context) context;
        UserProfile userProfile2 = (UserProfile) userProfile;
        // Both null checks run before the fragment is touched, so a null argument throws and
        // openUserProfile is never reached.
        Intrinsics.checkNotNullParameter(context2, "p1");
        Intrinsics.checkNotNullParameter(userProfile2, "p2");
        ((ChatMsgListFragment) this.receiver).openUserProfile(context2, userProfile2);
        return Unit.INSTANCE;
    }
}
