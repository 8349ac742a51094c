package app.error;

import core.error.ApiError;

/**
 * Plain exception
 *
 * Properties:
 * - message: error message
 */
public final class PlainException extends ApiError {

    /**
     * The message goes to ApiError as given, null included.
     */
    public PlainException(String message) {
        super(message);
    }

}
