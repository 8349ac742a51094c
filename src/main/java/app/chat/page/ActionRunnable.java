/*
 * A no-argument action that asks the builder's resend handler to resend the captured message,
 * using the builder's context.
 */
package app.chat.page;

import android.content.Context;

import app.chat.list.MessageModelBuilder;
import app.im.domain.entity.Message;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ActionRunnable extends Lambda implements Function0 {
    public final MessageModelBuilder state;
    public final Message message;

    public ActionRunnable(boolean onlyRetract, MessageModelBuilder state, Message message) {
        super(0);
        this.state = state;
        this.message = message;
    }

    @Override
    public Object invoke() {
        // The handler is looked up only when the action runs; if none is set nothing happens, and
        // Unit is returned either way.
        Function2<Context, Message, Unit> f = this.state.getOnResendClick();
        if (f != null) {
            f.invoke(this.state.getContext(), this.message);
        }
        return Unit.INSTANCE;
    }
}
