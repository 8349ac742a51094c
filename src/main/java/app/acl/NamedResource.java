package app.acl;

/**
 * Base for resources identified only by a name fixed at construction.
 */
public abstract class NamedResource extends Category {
    public final String name;

    // the marker argument is not used
    public NamedResource(String name, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        super(name);
        this.name = name;
    }
}
