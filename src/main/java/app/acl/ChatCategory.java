/*
 * Category subclass labelled "chat", with a shared INSTANCE for callers.
 */
package app.acl;

public final class ChatCategory extends Category {

    public static final ChatCategory INSTANCE = new ChatCategory();

    public ChatCategory() {
        super("chat");
    }
}
