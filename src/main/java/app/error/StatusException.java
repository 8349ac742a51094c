package app.error;

import core.error.ApiError;

/**
 * Status exception
 *
 * Properties:
 * - status: status code
 * - message: error message
 */
public final class StatusException extends ApiError {

    public final int status;

    /**
     * Status is kept apart from the message; no range is checked.
     */
    public StatusException(int status, String message) {
        super(message);
        this.status = status;
    }

}
