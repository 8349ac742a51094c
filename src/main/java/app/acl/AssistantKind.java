/*
 * Offers one shared AssistantKind, built once when the class loads, whose kind string is
 * "assistant".
 */
package app.acl;

public final class AssistantKind extends ServiceKind {
     public static final AssistantKind instance;

    public AssistantKind() {
        super("assistant");
    }

    static {
        AssistantKind kind = new AssistantKind();
        instance = kind;
    }
}
