/*
 * A two-argument function reference bound to a ChatMsgListFragment, naming its
 * onExchangeLocReqClick handler, which takes a context and a message.
 */
package app.chat.page;

import android.content.Context;

import app.im.domain.entity.Message;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;

public final class ExchangeLocReqHandler extends FunctionReference implements Function2 {

    public ExchangeLocReqHandler(ChatMsgListFragment receiver) {
        super(2, receiver, ChatMsgListFragment.class, "onExchangeLocReqClick", "onExchangeLocReqClick(Landroid/content/Context;Lpub/fury/im/domain/entity/EMessage;)V", 0);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // The untyped call casts both arguments and returns the typed result, which is Unit.
        return invoke((Context) p1, (Message) p2);
    }

    // The referenced handler does nothing with the request.
    public final Unit invoke(Context p1, Message p2) {
        // Both arguments are still checked, so a null context or message throws even though
        // nothing else happens.
        Intrinsics.checkNotNullParameter(p1, "p1");
        Intrinsics.checkNotNullParameter(p2, "p2");
        return Unit.INSTANCE;
    }
}
