/*
 * A no-argument callback run on disconnect: it logs when info logging is on, then passes the
 * owning scope's session event to the session callback, if one is set.
 */
package im.client.impl;

import android.util.Log;

import app.debug.DebugFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DisconnectHandler extends Lambda implements Function0 {
    public final DisconnectScope owner;

    public DisconnectHandler(DisconnectScope owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        if (DebugFlags.infoEnabled) Log.i("OKIM/CM", "disconnected".toString());

        // The session is read from the owner at call time, so a callback set after this handler
        // was built is still used.
        RpcClientImpl.Session session = this.owner.session;
        Function1 callback = session.callback;
        if (callback != null) {
            callback.invoke(session.event);
        }

        return Unit.INSTANCE;
    }
}
