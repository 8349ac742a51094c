package app.chat.page;

import app.im.domain.entity.Message;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;

/**
 * Bound reference to the fragment's onGiftResult handler: a tap on a gift bubble's result sends
 * the same gift again through the session page the list sits in (fromItems: the gift came from
 * the user's items, which opens the gift panel instead).
 */
public final class GiftResultRef extends FunctionReference implements Function2 {
    public GiftResultRef(ChatMsgListFragment chatMsgListFragment) {
        super(2, chatMsgListFragment, ChatMsgListFragment.class, "onGiftResult", "onGiftResult(Lapp/im/domain/entity/Message;Z)V", 0);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object p1, Object fromItems) {
        Message message = (Message) p1;
        Intrinsics.checkNotNullParameter(message, "p1");
        ChatMsgListFragment fragment = (ChatMsgListFragment) this.receiver;
        ChatLoader chatLoader = fragment.getListController();
        // Only a session page (the list's loader) can send gifts; a list shown elsewhere ignores the tap.
        if (chatLoader != null) {
            chatLoader.continueSendSameGift(message, Boolean.TRUE.equals(fromItems));
        }
        return Unit.INSTANCE;
    }
}
