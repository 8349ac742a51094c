/*
 * Wraps MessageListFragment.resendMessage as a two-argument click callback for a failed send. y
 * casts the Context and the Message, and invoke passes them to the fragment held as the receiver.
 * The result is always kotlin.Unit.
 */
package app.chat.list;

import android.content.Context;

import app.im.domain.entity.Message;

public final class SendFailClickRef extends l0.t.d.i implements l0.t.c.p {
    @java.lang.Override
    public Object y(Object context, Object message) {
        this.invoke((Context) context, (Message) message);
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(Context p1, Message p2) {
        l0.t.d.j.e(p1, "p1");
        l0.t.d.j.e(p2, "p2");
        ((MessageListFragment) this.receiver).resendMessage(p1, p2);
    }

    public SendFailClickRef(MessageListFragment fragment) {
        super(2, fragment, MessageListFragment.class, "onMessageSendFailClick",
                "onMessageSendFailClick(Landroid/content/Context;Lpub/fury/im/domain/entity/EMessage;)V", 0);
    }
}
