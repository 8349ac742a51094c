/*
 * Binds RpcClientImpl.onReceiveError as a one-argument function that sorts receive errors. Every
 * error is first logged as a warning when warn logging is on. A SocketReadFailure is then wrapped
 * in a ReadFailedEvent for the client's onEvent, and any other ApiError is logged as an error and
 * posted to the ImEvents bus as a ReceiveError.
 */
package im.client.impl;

import android.util.Log;

import app.chat.im.client.ImEvents;
import core.error.ApiError;
import app.debug.DebugFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ReceiveErrorHandler extends FunctionReferenceImpl implements Function1 {
    public ReceiveErrorHandler(RpcClientImpl client) {
        super(1, client, RpcClientImpl.class, "onReceiveError", "onReceiveError(Lpub/fury/lib/meta/Failure;)V", 0);
    }

    @Override
    public Object invoke(Object o) {
        ApiError failure = (ApiError) o;
        RpcClientImpl client = (RpcClientImpl) this.receiver;
        if (DebugFlags.warnEnabled) {
            String s = "on receive error " + failure.getDescription();
            if (s != null) {
                Log.w("OKIM/TCP/CM", s.toString());
            }
        }
        // Only read failures reach the client's own event handling; every other error goes to the
        // bus instead.
        if (failure instanceof SocketReadFailure) {
            client.onEvent(new ReadFailedEvent(failure));
        } else {
            if (DebugFlags.errorEnabled) {
                String s = "receive error : " + failure.getDescription();
                Log.e("OKIM/TCP/CM", String.valueOf(s == null ? null : s), null);
            }
            ImEvents.Bus bus = ImEvents.bus;
            bus.post(new ImEvents.Bus.ReceiveError(failure));
        }
        return Unit.INSTANCE;
    }
}
