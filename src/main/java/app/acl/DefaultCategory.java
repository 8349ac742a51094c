/*
 * Category subclass with an empty label and a shared INSTANCE.
 */
package app.acl;

public final class DefaultCategory extends Category {

    public static final DefaultCategory INSTANCE = new DefaultCategory();

    public DefaultCategory() {
        super("");
    }
}
