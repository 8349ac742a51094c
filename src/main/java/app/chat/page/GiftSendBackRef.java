/*
 * One-argument function over a ChatMsgListFragment that, given a Message, refreshes the fragment's
 * list controller.
 */
package app.chat.page;

import java.util.Objects;

import app.im.domain.entity.Message;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;

public final class GiftSendBackRef extends FunctionReference implements Function1 {
    public GiftSendBackRef(ChatMsgListFragment chatMsgListFragment) {
        super(1, chatMsgListFragment, ChatMsgListFragment.class, "onGiftSendBack", "onGiftSendBack(Lpub/fury/im/domain/entity/EMessage;)V", 0);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object message) {
        Message message2 = (Message) message;
        Intrinsics.checkNotNullParameter(message2, "p1");
        ChatMsgListFragment chatMsgListFragment = (ChatMsgListFragment) this.receiver;
        // The receiver is required to be non-null before it is used.
        Objects.requireNonNull(chatMsgListFragment);
        // The message is checked for null twice but is not otherwise read; any non-null message
        // leads to the same refresh.
        Intrinsics.checkNotNullParameter(message2, "message");
        ChatLoader chatLoader = chatMsgListFragment.getListController();
        // When the fragment has no list controller, the call does nothing.
        if (chatLoader != null) {
            chatLoader.refresh();
        }
        return Unit.INSTANCE;
    }
}
