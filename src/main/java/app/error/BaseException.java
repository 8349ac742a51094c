package app.error;

public class BaseException extends Exception {

    public BaseException(String message, Throwable cause, int defaultsMask) {
        // The cause argument is not passed on; Exception always receives a null cause here.
        super(message, null);
        // bit 2 of the mask marks a defaulted cause
        int causeDefault = defaultsMask & 2;
    }

}
