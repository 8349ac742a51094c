/*
 * NamedResource with an empty name, with a shared instance in INSTANCE.
 */
package app.acl;

public final class EmptyBackground extends NamedResource {
    public static final EmptyBackground INSTANCE = new EmptyBackground();

    public EmptyBackground() {
        super("", null);
    }
}
