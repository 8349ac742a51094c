/*
 * An ApiError subtype whose constructor passes ApiError a null message and the value 1.
 */
package app.error;

import core.error.ApiError;

/**
 * Delay exception
 */
public final class DelayException extends ApiError {

    public DelayException(long delayMillis) {
        super(null, 1);
    }

}
