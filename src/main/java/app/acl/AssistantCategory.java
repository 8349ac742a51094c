/*
 * Category subclass labelled "assistant", with a shared INSTANCE for callers.
 */
package app.acl;

public final class AssistantCategory extends Category {

    public static final AssistantCategory INSTANCE = new AssistantCategory();

    public AssistantCategory() {
        super("assistant");
    }
}
