/*
 * Forwards an int it receives to the page by launching a MoreMenuActionCoroutine that carries the
 * page and that value.
 */
package app.chat.session2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IntEventForwarder extends Lambda implements Function1 {
    public final ChatSessionPage dispatcher;

    @Override
    public Object invoke(Object o) {
        // The argument must be a Number; anything else fails the cast.
        int value = ((Number) o).intValue();
        dispatcher.launchCoroutine(new MoreMenuActionCoroutine(dispatcher, value));
        return Unit.INSTANCE;
    }

    public IntEventForwarder(ChatSessionPage dispatcher) {
        super(1);
        this.dispatcher = dispatcher;
    }
}
