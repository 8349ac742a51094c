package app.chat.ui;

/**
 * Builder of the system-notice row at the top of the conversation list; every setter returns the
 * builder.
 */
public interface ChatItemMarker {
    ChatItemMarker unreadCount(long unreadCount);

    ChatItemMarker onClickAction(kotlin.jvm.functions.Function0<kotlin.Unit> onClickAction);

    ChatItemMarker message(CharSequence message);
}
