/*
 * Completion handler for a text send: it shows any error and then calls the sender's onSent
 * callback.
 */
package app.chat.session.clean;

import core.error.ApiError;
import app.util.AppUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SendResultHandler extends Lambda implements Function1 {
    public final SendTextMessage owner;

    @Override
    public Object invoke(Object f) {
        ApiError it = (ApiError)f;
        // A null error shows nothing; onSent runs in both cases.
        if (it != null) {
            AppUtilsKt.showError(it);
        }

        this.owner.onSent.invoke();
        return Unit.INSTANCE;
    }

    public SendResultHandler(final SendTextMessage owner) {
        super(1);
        this.owner = owner;
    }
}
