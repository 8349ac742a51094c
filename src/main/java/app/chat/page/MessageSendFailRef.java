/*
 * Wraps a ChatMsgListFragment as a function of Context and Message; invoke casts both arguments,
 * rejects null, and calls the static forwardContextMessageLater with the fragment as its first
 * argument.
 */
package app.chat.page;

import android.content.Context;

import app.im.domain.entity.Message;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;

public final class MessageSendFailRef extends FunctionReference implements Function2 {
    public MessageSendFailRef(ChatMsgListFragment chatMsgListFragment) {
        // Arity 2 corresponds to the context and message that invoke takes.
        super(2, chatMsgListFragment, ChatMsgListFragment.class, "onMessageSendFailClick", "onMessageSendFailClick(Landroid/content/Context;Lpub/fury/im/domain/entity/EMessage;)V", 0);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object context, Object message) {
        Context context2 = (Context) context;
        Message message2 = (Message) message;
        // A null context or message throws here and nothing is forwarded.
        Intrinsics.checkNotNullParameter(context2, "p1");
        Intrinsics.checkNotNullParameter(message2, "p2");
        ChatMsgListFragment.forwardContextMessageLater((ChatMsgListFragment) this.receiver, context2, message2);
        return Unit.INSTANCE;
    }
}
