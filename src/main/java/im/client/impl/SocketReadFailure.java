package im.client.impl;

import core.error.ApiError;

import java.io.Serializable;

/**
 * An ApiError for a failed socket read that keeps the causing exception and puts its message into
 * the description.
 */
public final class SocketReadFailure extends ApiError implements Serializable {
    public final Exception cause;

    public SocketReadFailure(Exception cause) {
        super("on im socket read failed. " + cause.getMessage());
        this.cause = cause;
    }
}
