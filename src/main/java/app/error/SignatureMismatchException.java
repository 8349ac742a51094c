package app.error;

/**
 * App signature miss match exception
 *
 * Properties:
 * - message: error message
 */
public final class SignatureMismatchException extends Throwable {

    /**
     * Extends Throwable directly, so catch blocks for Exception will not catch it.
     */
    public SignatureMismatchException(String signatureSha1) {
        super("Signature miss match " + signatureSha1);
    }

}
