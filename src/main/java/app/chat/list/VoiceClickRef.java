/*
 * Wraps MessageListFragment.playVoiceMessage as a one-argument click callback. i casts its
 * argument to Message, and invoke hands it to the fragment held as the receiver. The result is
 * always kotlin.Unit.
 */
package app.chat.list;

import app.im.domain.entity.Message;

public final class VoiceClickRef extends l0.t.d.i implements l0.t.c.l {
    @java.lang.Override
    public Object i(Object message) {
        this.invoke((Message) message);
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(Message p1) {
        l0.t.d.j.e(p1, "p1");
        ((MessageListFragment) this.receiver).playVoiceMessage(p1);
    }

    public VoiceClickRef(MessageListFragment fragment) {
        super(1, fragment, MessageListFragment.class, "onChatVoiceClick",
                "onChatVoiceClick(Lpub/fury/im/domain/entity/EMessage;)V", 0);
    }
}
