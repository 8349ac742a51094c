package app.error;

import core.error.ApiError;

/**
 * Db exception
 *
 * Properties:
 * - message: error message
 */
public final class DbException extends ApiError {

    public DbException() {
        super("Db operation failed");
    }

    /**
     * A null message is passed through to ApiError unchanged.
     */
    public DbException(String message) {
        super(message);
    }

}
