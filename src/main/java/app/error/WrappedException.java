package app.error;

import core.error.ApiError;

/**
 * An exception raised for another error; the error itself is not kept
 */
public final class WrappedException extends ApiError {

    /**
     * Nothing from the given error, including its message, reaches the base.
     */
    public WrappedException(Exception error) {
        super(null, 1);
    }

}
