/*
 * Turns a ChatMsgListFragment into a one-argument function of a String id; invoke casts and
 * null-checks the string and passes it with the fragment to the static loadByRequestId.
 */
package app.chat.page;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;

public final class GiftAgreeClickRef extends FunctionReference implements Function1 {
    public GiftAgreeClickRef(ChatMsgListFragment chatMsgListFragment) {
        super(1, chatMsgListFragment, ChatMsgListFragment.class, "onRequestGiftAgreeClick", "onRequestGiftAgreeClick(Ljava/lang/String;)V", 0);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object str) {
        String str2 = (String) str;
        // A null id throws before any load starts.
        Intrinsics.checkNotNullParameter(str2, "p1");
        ChatMsgListFragment.loadByRequestId((ChatMsgListFragment) this.receiver, str2);
        return Unit.INSTANCE;
    }
}
