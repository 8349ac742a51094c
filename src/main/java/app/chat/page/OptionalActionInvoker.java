/*
 * A one-argument view callback that passes the captured message and the builder's context to the
 * builder's failed-message click handler.
 */
package app.chat.page;

import android.content.Context;
import android.view.View;

import app.im.domain.entity.Message;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class OptionalActionInvoker extends Lambda implements Function1 {
    public final ChatMessageBuilder state;
    public final Message message;

    public OptionalActionInvoker(boolean onlyRetract, ChatMessageBuilder state, Message message) {
        super(1);
        this.state = state;
        this.message = message;
    }

    @Override
    public Object invoke(Object var1) {
        invoke((View) var1);
        return Unit.INSTANCE;
    }

    public final void invoke(View v) {
        // The field is read when the view is clicked, so a handler assigned after this object was
        // built still runs; a null field makes the click do nothing.
        Function2<? super Context, ? super Message, Unit> f = this.state.onFailedClick;
        if (f != null) {
            f.invoke(this.state.getContext(), this.message);
        }
    }
}
