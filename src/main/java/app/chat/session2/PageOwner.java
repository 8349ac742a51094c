package app.chat.session2;

/**
 * The input panel's scroll measure of a chat page: MessageListOffsetFunction and
 * InputAreaOffsetFunction read the page through it to work out how far the message list and the
 * input area move up for an IME or panel of a given height.
 */
public final class PageOwner {
    public final ChatSessionPage page;

    public PageOwner(ChatSessionPage page) {
        this.page = page;
    }
}
