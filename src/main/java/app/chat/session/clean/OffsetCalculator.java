/*
 * Shifts an integer position back by the page's unread count.
 */
package app.chat.session.clean;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OffsetCalculator extends Lambda implements Function1 {
    public final OnCreateCaptureHolder owner;

    @Override
    public Object invoke(Object f) {
        // Example: input 10 with 3 unread gives 7. The result is negative when the unread count
        // exceeds the input.
        return ((Number) f).intValue() - this.owner.session.getUnreadCount();
    }

    public OffsetCalculator(final OnCreateCaptureHolder owner) {
        super(1);
        this.owner = owner;
    }
}
