/*
 * Long-click action for a red packet message. It delegates to the builder's onItemLongClick
 * handler with the clicked view and the captured message, and returns that handler's Boolean.
 */
package app.chat.page;

import android.view.View;

import app.im.domain.entity.Message;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import pb.Session;

public final class RedPacketCheckAction extends Lambda<Boolean> implements Function1<View, Boolean> {
    public final Message $message;
    public final ChatMessageBuilder this$0;

    /**
     * The red packet and the boolean are accepted but not stored; only the builder and the message
     * are kept.
     */
    public RedPacketCheckAction(Session.Chat2CT_RedPacket chat2CT_RedPacket, boolean z, ChatMessageBuilder chatMessageBuilder, Message message) {
        super(1);
        this.this$0 = chatMessageBuilder;
        this.$message = message;
    }

    @Override // kotlin.jvm.functions.Function1
    public Boolean invoke(View view) {
        View view2 = view;
        Function2 function2 = this.this$0.getOnItemLongClick();
        Boolean result;
        if (function2 != null) {
            Intrinsics.checkNotNullExpressionValue(view2, "it");
            result = (Boolean) function2.invoke(view2, this.$message);
        } else {
            // With no handler, the result is null rather than false.
            result = null;
        }
        return result;
    }
}
