package app.chat.page;

import android.view.View;

import app.im.domain.entity.Message;
import app.chat.message.MessageUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import pb.Session;

/**
 * Avatar-click handler for a red packet message. It passes the builder's context and the
 * message's sender entity to onUserClick.
 */
public final class RedPacketClickAction extends Lambda<Unit> implements Function1<View, Unit> {
    public final Message $message;
    public final ChatMessageBuilder this$0;

    public RedPacketClickAction(Session.Chat2CT_RedPacket chat2CT_RedPacket, boolean z, ChatMessageBuilder chatMessageBuilder, Message message) {
        super(1);
        this.this$0 = chatMessageBuilder;
        this.$message = message;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(View view) {
        ChatMessageBuilder chatMessageBuilder = this.this$0;
        Function2 function2 = chatMessageBuilder.getOnUserClick();
        // When no onUserClick handler is registered, the click does nothing.
        if (function2 != null) {
            Unit unit = (Unit) function2.invoke(chatMessageBuilder.getContext(), MessageUtilsKt.sendEntityUser(this.$message));
        }
        return Unit.INSTANCE;
    }
}
