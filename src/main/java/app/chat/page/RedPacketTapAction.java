/*
 * Tap action for a red packet message: invoke forwards the tapped view and the captured message to
 * the builder's onMessageClick handler, reading that handler at call time.
 */
package app.chat.page;

import android.view.View;

import app.im.domain.entity.Message;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import pb.Session;

public final class RedPacketTapAction extends Lambda<Unit> implements Function1<View, Unit> {
    public final Message $message;
    public final ChatMessageBuilder this$0;

    public RedPacketTapAction(Session.Chat2CT_RedPacket chat2CT_RedPacket, boolean z, ChatMessageBuilder chatMessageBuilder, Message message) {
        super(1);
        this.this$0 = chatMessageBuilder;
        this.$message = message;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(View view) {
        View view2 = view;
        // Reading the field on each invoke means a handler set after construction is still used.
        Function2 function2 = this.this$0.onMessageClick;
        if (function2 != null) {
            // With no handler, the tap is ignored.
            Intrinsics.checkNotNullExpressionValue(view2, "it");
            Unit unit = (Unit) function2.invoke(view2, this.$message);
        }
        return Unit.INSTANCE;
    }
}
