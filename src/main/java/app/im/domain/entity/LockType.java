/*
 * Lock kinds, each with a fixed integer code; LockInfo parcels them by constant name.
 */
package app.im.domain.entity;

public enum LockType {
    Unknown(0),
    Gift(1),
    VIP(2),
    HIBack(3);
    
    public static final Companion Companion = new Companion();
    public final int code;

    public static final class Companion {
        public Companion() {
        }
    }

    private LockType(int code) {
        this.code = code;
    }
}
