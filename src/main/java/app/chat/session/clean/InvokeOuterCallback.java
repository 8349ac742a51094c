/*
 * Passes a completion signal from a location send back to the callback given to the enclosing
 * SendLocationJob.
 */
package app.chat.session.clean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class InvokeOuterCallback extends Lambda implements Function0 {
    public final SendLocationJob.SendLocationCallback owner;

    @Override
    public Object invoke() {
        // The outer job is reached through the owner's job field. A null callback means nobody is
        // waiting, so nothing runs.
        Function0 callback = this.owner.job.callback;
        if (callback != null) {
            callback.invoke();
        }

        return Unit.INSTANCE;
    }

    public InvokeOuterCallback(final SendLocationJob.SendLocationCallback owner) {
        super(0);
        this.owner = owner;
    }
}
