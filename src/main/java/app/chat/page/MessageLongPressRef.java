/*
 * A function reference bound to a ChatMsgListFragment that reacts to a long press on a message by
 * showing the fragment's message menu for the pressed view and that message.
 */
package app.chat.page;

import android.view.View;

import app.im.domain.entity.Message;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;

public final class MessageLongPressRef extends FunctionReference implements Function2 {
    public Object invoke(Object p1, Object p2) {
        return Boolean.valueOf(invoke((View) p1, (Message) p2));
    }

    /**
     * Always returns true after opening the menu, so every long press is reported as handled.
     */
    public final boolean invoke(View p1, Message p2) {
        Intrinsics.checkNotNullParameter(p1, "p1");
        Intrinsics.checkNotNullParameter(p2, "p2");
        ((ChatMsgListFragment) this.receiver).showMessageMenu(p1, p2);
        return true;
    }

    public MessageLongPressRef(ChatMsgListFragment receiver) {
        super(2, receiver, ChatMsgListFragment.class, "onMessageLongPressed",
                "onMessageLongPressed(Landroid/view/View;Lpub/fury/im/domain/entity/EMessage;)Z", 0);
    }
}
