package app.chat.page;

import app.im.domain.entity.Message;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import pb.Session;

/**
 * Calls the builder's onInfoCardClick with the builder's context and the message. It does nothing
 * when that handler is unset.
 */
public final class InfoCardAction extends Lambda<Unit> implements Function0<Unit> {
    public final Message $message;
    public final ChatMessageBuilder this$0;

    public InfoCardAction(Session.Chat2CT_InfoCard chat2CT_InfoCard, ChatMessageBuilder chatMessageBuilder, Message message) {
        super(0);
        this.this$0 = chatMessageBuilder;
        this.$message = message;
    }

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        Function2 function2 = this.this$0.onInfoCardClick;
        if (function2 != null) {
            Unit unit = (Unit) function2.invoke(this.this$0.getContext(), this.$message);
        }
        return Unit.INSTANCE;
    }
}
