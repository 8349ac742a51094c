package im.client.impl;

import core.error.ApiError;

/** The socket could not be read any more; RpcClientImpl drops it and reconnects. */
public final class ReadFailedEvent {
    public final ApiError failure;

    public ReadFailedEvent(ApiError failure) {
        this.failure = failure;
    }

    @Override
    public String toString() {
        return "ReadFailedEvent(" + failure.getDescription() + ")";
    }
}
