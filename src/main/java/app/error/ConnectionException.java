package app.error;

import core.error.ApiError;

/**
 * Connection exception
 *
 * Properties:
 * - message: error message
 */
public final class ConnectionException extends ApiError {

    // bit 1 of the mask selects the default message
    public ConnectionException(String message, int defaultsMask) {
        // When bit 1 is set the message argument is ignored, even if non-null.
        super((defaultsMask & 1) != 0 ? "Connection failure" : message);
    }

    public ConnectionException() {
        this(null, 1);
    }

}
