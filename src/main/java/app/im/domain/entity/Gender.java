/*
 * Gender values, each carrying a fixed integer code; the Companion object has no members.
 */
package app.im.domain.entity;

public enum Gender {
    UNKNOWN(0),
    MALE(1),
    FEMALE(2);
    
    public static final Companion Companion = new Companion();
    public final int code;

    public static final class Companion {
        public Companion() {
        }
    }

    private Gender(int code) {
        this.code = code;
    }
}
