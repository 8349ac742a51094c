/*
 * Takes a list position and launches a MoreActionMenuCoroutine for it on the owning
 * Chat2SessionPage.
 */
package app.chat.page;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ScrollToPositionLambda extends Lambda implements Function1 {
    public final Chat2SessionPage owner;

    public ScrollToPositionLambda(Chat2SessionPage owner) {
        super(1);
        this.owner = owner;
    }

    public Object invoke(Object var1) {
        // The untyped argument must be a Number; only its int value is used, so a Long outside int
        // range is truncated.
        invoke(((Number) var1).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(final int position) {
        Chat2SessionPagePartsKt.launchCoroutine(this.owner, new MoreActionMenuCoroutine(this, position));
    }
}
