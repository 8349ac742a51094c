/*
 * Category subclass labelled "auth", with a shared INSTANCE for callers.
 */
package app.acl;

public final class AuthCategory extends Category {

    public static final AuthCategory INSTANCE = new AuthCategory();

    public AuthCategory() {
        super("auth");
    }
}
