/*
 * Wraps a ChatMsgListFragment as a two-argument function taking a View and a Message; invoke casts
 * both, null-checks them, and hands them with the fragment to the static forwardViewMessage.
 */
package app.chat.page;

import android.view.View;

import app.im.domain.entity.Message;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;

public final class CallClickRef extends FunctionReference implements Function2 {
    public CallClickRef(ChatMsgListFragment chatMsgListFragment) {
        // Arity 2 here matches the two parameters invoke accepts.
        super(2, chatMsgListFragment, ChatMsgListFragment.class, "onCallClick", "onCallClick(Landroid/view/View;Lpub/fury/im/domain/entity/EMessage;)V", 0);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object view, Object message) {
        View view2 = (View) view;
        Message message2 = (Message) message;
        Intrinsics.checkNotNullParameter(view2, "p1");
        Intrinsics.checkNotNullParameter(message2, "p2");
        // The fragment is passed explicitly because forwardViewMessage is static and takes it as
        // its first argument.
        ChatMsgListFragment.forwardViewMessage((ChatMsgListFragment) this.receiver, view2, message2);
        return Unit.INSTANCE;
    }
}
