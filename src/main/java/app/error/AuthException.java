package app.error;

import core.error.ApiError;

/**
 * Auth exception
 *
 * Properties:
 * - message: error message
 */
public final class AuthException extends ApiError {

    public AuthException() {
        // The no-argument form delegates so both constructors build the same way.
        this("Auth failed");
    }

    public AuthException(String message) {
        super(message);
    }

}
