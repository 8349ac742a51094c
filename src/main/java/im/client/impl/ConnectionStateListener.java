/*
 * Adapts RpcClientImpl.onConnectionStateChange into a one-argument Kotlin function, with the
 * client held as the bound receiver.
 */
package im.client.impl;

import app.chat.im.client.Connection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ConnectionStateListener extends FunctionReferenceImpl implements Function1 {
    public ConnectionStateListener(RpcClientImpl client) {
        super(1, client, RpcClientImpl.class, "onConnectionStateChange",
                "onConnectionStateChange(Lpub/fury/im/imsdk/IMSocket$State;)V", 0);
    }

    @Override
    public Object invoke(Object o) {
        // Any argument that is not a Connection.State fails here with a ClassCastException.
        Connection.State state = (Connection.State) o;
        // The state goes to the static handler together with the receiver client, and Unit is
        // returned.
        RpcClientImpl.onConnectionStateChange((RpcClientImpl) this.receiver, state);
        return Unit.INSTANCE;
    }
}
