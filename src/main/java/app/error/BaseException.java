package app.error;

public class BaseException extends Exception {

    public BaseException(String message, Throwable cause, int defaultsMask) {
        // The cause argument is passed on; Exception receives a null cause only when it is defaulted.
        super(message, (defaultsMask & 2) != 0 ? null : cause);
    }

}
