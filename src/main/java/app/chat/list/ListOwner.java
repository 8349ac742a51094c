package app.chat.list;

/**
 * The message list fragment a list lambda (ScrollToLatest) reads from when it runs.
 */
public final class ListOwner {
    public final MessageListFragment fragment;

    public ListOwner(MessageListFragment fragment) {
        this.fragment = fragment;
    }
}
