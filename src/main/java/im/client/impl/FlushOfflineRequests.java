/*
 * A coroutine body that drains the client's queue of requests held back while offline, sending
 * each one through the client's ImClientApi with its own callback. Requests leave from the front
 * of the queue, so they go out in the order they were queued. The loop re-checks emptiness on each
 * pass, so requests added before the queue runs dry are sent in the same run. The client is shared
 * with the creator, and create builds a fresh instance bound to that same client for each start.
 */
package im.client.impl;

import android.util.Log;

import app.chat.im.client.ImClientApi;
import app.chat.im.rpc.RpcRequest;
import app.debug.DebugFlags;


import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
        c = "pub.fury.im.imsdk.impl.ClientManager$onAuthorized$1",
        f = "ClientManager.kt",
        l = {},
        m = "invokeSuspend"
)
public final class FlushOfflineRequests extends SuspendLambda implements Function2<Object, Object, Object> {
    public FlushOfflineRequests(RpcClientImpl client, Continuation completion) {
        super(2, completion);
        this.client = client;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed prior result is rethrown here, before any request is taken from the queue.
        kotlin.ResultKt.throwOnFailure(result);
        RpcClientImpl client = this.client;
        if (!client.offlineRequests.isEmpty()) {
            while (!client.offlineRequests.isEmpty()) {
                // The entry is removed before send is called, so if send throws, a later flush
                // will not send that entry again.
                OfflineRequest offline = client.offlineRequests.removeFirst();
                RpcRequest request = offline.request;
                ImClientApi imClient = client.imClient;
                imClient.send(request, offline.callback);
                // The log string is built only when info logging is on.
                if (DebugFlags.infoEnabled) {
                    String s = "flush offline requests. " + request;
                    if (s != null) {
                        Log.i("OKIM/CM", s.toString());
                    }
                }
            }
        }

        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new FlushOfflineRequests(this.client, completion);
    }

    // Runs the same drain directly, without going through invokeSuspend; the completion is used
    // only to read its context.
    @Override
    public final Object invoke(Object p1, Object p2) {
        Continuation completion = (Continuation) p2;
        RpcClientImpl client = this.client;
        completion.getContext();
        kotlin.ResultKt.throwOnFailure(Unit.INSTANCE);
        if (!client.offlineRequests.isEmpty()) {
            while (!client.offlineRequests.isEmpty()) {
                OfflineRequest offline = client.offlineRequests.removeFirst();
                RpcRequest request = offline.request;
                ImClientApi imClient = client.imClient;
                imClient.send(request, offline.callback);
                if (DebugFlags.infoEnabled) {
                    String s = "flush offline requests. " + request;
                    if (s != null) {
                        Log.i("OKIM/CM", s.toString());
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }

    public final RpcClientImpl client;
}
