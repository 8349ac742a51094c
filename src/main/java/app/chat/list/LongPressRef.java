/*
 * Adapts MessageListFragment.showMessageMenu into a two-argument long-press callback over a View
 * and a Message. Unlike the other click references, y returns the boolean from invoke, boxed,
 * instead of kotlin.Unit.
 */
package app.chat.list;

import android.view.View;

import app.im.domain.entity.Message;

public final class LongPressRef extends l0.t.d.i implements l0.t.c.p {
    @java.lang.Override
    public Object y(Object view, Object message) {
        return this.invoke((View) view, (Message) message);
    }

    public final boolean invoke(View p1, Message p2) {
        l0.t.d.j.e(p1, "p1");
        l0.t.d.j.e(p2, "p2");
        return ((MessageListFragment) this.receiver).showMessageMenu(p1, p2);
    }

    public LongPressRef(MessageListFragment fragment) {
        super(2, fragment, MessageListFragment.class, "onMessageLongPressed",
                "onMessageLongPressed(Landroid/view/View;Lpub/fury/im/domain/entity/EMessage;)Z", 0);
    }
}
