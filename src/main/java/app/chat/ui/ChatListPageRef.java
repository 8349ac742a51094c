package app.chat.ui;

import app.chat.page.Chat2ListPage;

/** The chat list page a listener of its list acts on. */
public final class ChatListPageRef {
    public final Chat2ListPage this$0;

    public ChatListPageRef(Chat2ListPage page) {
        this.this$0 = page;
    }
}
