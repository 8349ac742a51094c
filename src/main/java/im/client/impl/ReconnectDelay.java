/*
 * A coroutine body that calls RpcClientImpl.reconnect for its client with the Long value 500.
 * create makes a fresh instance bound to the same client for each start. invoke performs the same
 * call directly, without going through invokeSuspend.
 */
package im.client.impl;


import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "pub.fury.im.imsdk.impl.ClientManager$onAuthorized$2",
        f = "ClientManager.kt",
        l = {},
        m = "invokeSuspend"
)
public final class ReconnectDelay extends SuspendLambda implements Function2<Object, Object, Object> {
    public ReconnectDelay(RpcClientImpl client, Continuation completion) {
        super(2, completion);
        this.client = client;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed prior result is rethrown before reconnect is attempted.
        kotlin.ResultKt.throwOnFailure(result);
        RpcClientImpl.reconnect(client, new Long(500L));
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ReconnectDelay(this.client, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Continuation completion = (Continuation) p2;
        RpcClientImpl client = this.client;
        // The completion is read only for its context; the reconnect call does not depend on it.
        completion.getContext();
        kotlin.ResultKt.throwOnFailure(Unit.INSTANCE);
        RpcClientImpl.reconnect(client, new Long(500L));
        return Unit.INSTANCE;
    }

    public final RpcClientImpl client;
}
