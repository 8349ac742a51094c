/*
 * Stateless supplier of the message container's view id, shared through one instance created when
 * the class loads.
 */
package app.chat.session.clean;

import app.res.R;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MessageContainerIdProvider extends Lambda implements Function0 {
    public static final MessageContainerIdProvider INSTANCE;

    @Override
    public Object invoke() {
        // Each call returns the same id, boxed as an Integer.
        return R.id.messageContainer;
    }

    public MessageContainerIdProvider() {
        super(0);
    }

    static {
        MessageContainerIdProvider instance = new MessageContainerIdProvider();
        INSTANCE = instance;
    }
}
