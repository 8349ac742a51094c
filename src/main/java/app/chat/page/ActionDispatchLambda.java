/*
 * A one-argument view callback that forwards a tap on a message to the user-click handler held by
 * a MessageModelBuilder, passing the builder's context and the user that
 * MessageUtilsKt.sendEntityUser derives from the captured message.
 */
package app.chat.page;

import android.content.Context;
import android.view.View;

import app.chat.list.MessageModelBuilder;
import app.im.domain.entity.Message;
import app.im.domain.entity.UserProfile;
import app.chat.message.MessageUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ActionDispatchLambda extends Lambda implements Function1 {
    public final MessageModelBuilder state;
    public final Message message;

    public ActionDispatchLambda(boolean onlyRetract, MessageModelBuilder state, Message message) {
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
        // The handler is read on each tap, not at construction, so one set on the builder later is
        // still used; when it is null the tap is ignored.
        Function2<Context, UserProfile, Unit> f = this.state.getOnUserClick();
        if (f != null) {
            f.invoke(this.state.getContext(), MessageUtilsKt.sendEntityUser(this.message));
        }
    }
}
