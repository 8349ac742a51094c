/*
 * Shared Category instance built from "party" and null.
 */
package app.acl;

public final class Party extends Category {
    public static final Party INSTANCE = new Party();

    public Party() {
        super("party", null);
    }
}
