package im.client.impl;

import core.error.ApiError;

/**
 * An ApiError for socket errors; when no message is given, the description is built from the
 * cause's message.
 */
public final class SocketFailure extends ApiError {
    public SocketFailure(Exception cause, String message) {
        super(message == null ? "socket exception occurred. " + cause.getMessage() : message);
    }
}
