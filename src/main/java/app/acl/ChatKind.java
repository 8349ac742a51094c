/*
 * Offers one shared ChatKind, built at class load, with kind "chat".
 */
package app.acl;

public final class ChatKind extends ServiceKind {
     public static final ChatKind instance;

    public ChatKind() {
        super("chat");
    }

    static {
        ChatKind kind = new ChatKind();
        instance = kind;
    }
}
