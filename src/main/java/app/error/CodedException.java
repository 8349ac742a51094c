package app.error;

/**
 * Coded exception
 *
 * Properties:
 * - code: error code
 * - detail: error detail
 */
public final class CodedException extends BaseException {

    public final int code;
    public final String detail;

    public CodedException(int code, String detail, String message) {
        // Only the message reaches the base; code and detail are kept on this class alone.
        super(message, null, 2);
        this.code = code;
        this.detail = detail;
    }

}
