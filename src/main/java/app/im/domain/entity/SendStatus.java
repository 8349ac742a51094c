/*
 * Send states of a message, each with a fixed integer code; MessageDao counts and updates messages
 * by these values.
 */
package app.im.domain.entity;

public enum SendStatus {
    INIT(0),
    SENDING(1),
    FAILED(2),
    FINISHED(3);
    
    public static final Companion Companion = new Companion();
    public final int code;

    public static final class Companion {
        public Companion() {
        }
    }

    private SendStatus(int code) {
        this.code = code;
    }
}
