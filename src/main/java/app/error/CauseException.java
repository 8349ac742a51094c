package app.error;

import core.error.ApiError;

/**
 * An exception carrying a cause
 *
 * Properties:
 * - cause: the cause of error
 */
public class CauseException extends ApiError {

    public final Throwable cause;

    public CauseException() {
        this(null);
    }

    public CauseException(Throwable cause) {
        // Falls back to "Unknown failure" when the cause is null or has no localized message.
        super(cause == null || cause.getLocalizedMessage() == null ? "Unknown failure" : cause.getLocalizedMessage());
        this.cause = cause;
    }

}
