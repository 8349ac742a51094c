/*
 * A CauseException that wraps the exception which made a request fail.
 */
package im.client.impl;

import app.error.CauseException;
import app.chat.im.rpc.RpcRequest;

public final class RequestFailure extends CauseException {
    public RequestFailure(RpcRequest<?> request, Exception error) {
        super(error);
    }
}
