package app.error;

import core.error.ApiError;

/**
 * Coded exception
 *
 * Properties:
 * - code: error code
 */
public final class CodeException extends ApiError {

    public final int code;

    public CodeException(int code, String detail, String message) {
        // Only the message reaches ApiError; the detail argument is not stored.
        super(message);
        this.code = code;
    }

}
