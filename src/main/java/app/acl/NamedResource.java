package app.acl;

/**
 * Base for resources identified only by a name fixed at construction.
 */
public abstract class NamedResource {
    public final String name;

    // the marker argument is not used
    public NamedResource(String name, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this.name = name;
    }
}
