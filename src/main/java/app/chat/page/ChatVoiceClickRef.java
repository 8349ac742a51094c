/*
 * One-argument function over a ChatMsgListFragment: invoke casts its argument to Message, rejects
 * null, and forwards fragment and message to the static forwardMessage.
 */
package app.chat.page;

import app.im.domain.entity.Message;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;

public final class ChatVoiceClickRef extends FunctionReference implements Function1 {
    public ChatVoiceClickRef(ChatMsgListFragment chatMsgListFragment) {
        // Arity 1 matches the single Message parameter invoke takes.
        super(1, chatMsgListFragment, ChatMsgListFragment.class, "onChatVoiceClick", "onChatVoiceClick(Lpub/fury/im/domain/entity/EMessage;)V", 0);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object message) {
        Message message2 = (Message) message;
        // A null message throws here and nothing is forwarded.
        Intrinsics.checkNotNullParameter(message2, "p1");
        ChatMsgListFragment.forwardMessage((ChatMsgListFragment) this.receiver, message2);
        return Unit.INSTANCE;
    }
}
