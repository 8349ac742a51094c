package app.error;

/**
 * Exception with detailed message
 *
 * Properties:
 * - detailMessage: detailed message
 */
public final class DetailedException extends BaseException {

    public final String detailMessage;

    public DetailedException(String message) {
        super(message, null, 2);
        detailMessage = message;
    }

    /**
     * Reads the field, not Throwable's stored text; both hold the constructor argument.
     */
    @Override
    public String getMessage() {
        return detailMessage;
    }

}
