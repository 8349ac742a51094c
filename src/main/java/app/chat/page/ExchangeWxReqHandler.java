/*
 * A two-argument function reference bound to a ChatMsgListFragment that, for a tapped exchange
 * request message, navigates to the "exWeChat" route through the fragment's router. The typed
 * invoke reads the router and the chat from the fragment at call time, so changes made to them
 * after binding are seen.
 */
package app.chat.page;

import android.content.Context;

import app.chat.message.MessageUtilsKt;
import app.im.domain.entity.Chat;
import app.im.domain.entity.Message;
import app.router.Router;
import app.util.AppUtilsKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;

public final class ExchangeWxReqHandler extends FunctionReference implements Function2 {
    public ExchangeWxReqHandler(ChatMsgListFragment receiver) {
        super(2, receiver, ChatMsgListFragment.class, "onExchangeWxReqClick", "onExchangeWxReqClick(Landroid/content/Context;Lpub/fury/im/domain/entity/EMessage;)V", 0);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        this.invoke((Context) p1, (Message) p2);
        return Unit.INSTANCE;
    }

    // Opens the confirmation page of the exchange request.
    public final void invoke(Context p1, Message p2) {
        Intrinsics.checkNotNullParameter(p1, "p1");
        Intrinsics.checkNotNullParameter(p2, "p2");
        // The constructor sets the fragment as the receiver, so this cast holds for every instance
        // built there.
        ChatMsgListFragment fragment = (ChatMsgListFragment) this.receiver;
        Router router = fragment.getRouter();
        Chat chat = fragment.getChat();
        long messageId = p2.getId();
        // These checks fail fast if the fragment's router or chat is null, before any navigation
        // starts.
        Intrinsics.checkNotNullParameter(router, "router");
        Intrinsics.checkNotNullParameter(chat, "chat");
        // The route receives three named arguments; for a message with id 42 the map is
        // isConfirm=true, messageId=42 and chat set to the fragment's chat.
        Pair[] params = new Pair[3];
        params[0] = new Pair<>("isConfirm", Boolean.TRUE);
        params[1] = new Pair<>("messageId", Long.valueOf(messageId));
        params[2] = new Pair<>("chat", chat);
        MessageUtilsKt.navigate(router, "exWeChat", kotlin.collections.MapsKt.mapOf(params));
    }
}
