package app.error;

import core.error.ApiError;

/**
 * Exception with the default message
 */
public final class SilentException extends ApiError {

    public SilentException() {
        // Passes a null message with mask 1, as ConnectionException does for its default.
        super(null, 1);
    }

}
