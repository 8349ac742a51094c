/*
 * Category subclass labelled "avatar", with a shared INSTANCE for callers.
 */
package app.acl;

public final class AvatarCategory extends Category {

    public static final AvatarCategory INSTANCE = new AvatarCategory();

    public AvatarCategory() {
        super("avatar");
    }
}
