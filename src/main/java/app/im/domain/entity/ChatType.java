/*
 * Kinds of chat, each carrying a fixed integer code; the Companion object has no members.
 */
package app.im.domain.entity;

public enum ChatType {
    Unknown(0),
    WithUser(1),
    Group(2);
    
    public static final Companion Companion = new Companion();
    public final int code;

    public static final class Companion {
        public Companion() {
        }
    }

    private ChatType(int code) {
        this.code = code;
    }
}
