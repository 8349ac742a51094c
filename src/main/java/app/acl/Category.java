/*
 * Abstract base holding one immutable label string, which each subclass fixes through the
 * constructor.
 */
package app.acl;

public abstract class Category {
    public final String label;

    public Category(String label2) {
        this.label = label2;
    }

    public Category(String label2, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(label2);
    }
}
