/*
 * NamedResource named callbg, with a shared instance in INSTANCE.
 */
package app.acl;

public final class CallBackground extends NamedResource {
    public static final CallBackground INSTANCE = new CallBackground();

    public CallBackground() {
        super("callbg", null);
    }
}
