package app.error;

import core.error.ApiError;

/**
 * Coded exception
 *
 * Properties:
 * - code: error code
 * - detail: the server's detail text
 */
public final class CodeException extends ApiError {

    public final int code;
    public final String detail;

    public CodeException(int code, String detail, String message) {
        super(message);
        this.code = code;
        this.detail = detail;
    }

}
