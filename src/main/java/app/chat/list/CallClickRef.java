/*
 * Wraps MessageListFragment.onCallClick as a two-argument callback. y casts a View and a Message,
 * invoke hands both to the fragment held as the receiver, and the result is always kotlin.Unit.
 */
package app.chat.list;

import android.view.View;

import app.im.domain.entity.Message;

public final class CallClickRef extends l0.t.d.i implements l0.t.c.p {
    @java.lang.Override
    public Object y(Object view, Object message) {
        this.invoke((View) view, (Message) message);
        return kotlin.Unit.INSTANCE;
    }


    /**
     * The fragment given here becomes the receiver that invoke casts back to MessageListFragment.
     */
    public CallClickRef(MessageListFragment fragment) {
        super(2, fragment, MessageListFragment.class, "onCallClick",
                "onCallClick(Landroid/view/View;Lpub/fury/im/domain/entity/EMessage;)V", 0);
    }

    public final void invoke(View p1, Message p2) {
        l0.t.d.j.e(p1, "p1");
        l0.t.d.j.e(p2, "p2");
        ((MessageListFragment) this.receiver).onCallClick(p1, p2);
    }
}
