/*
 * Pauses image loading in the chat list while it is being dragged or is settling after a fling,
 * and resumes loading when scrolling stops. It passes the holder's this$0 to the static
 * ChatListImageLoading calls.
 */
package app.chat.ui;

import androidx.recyclerview.widget.RecyclerView;

public final class ChatListScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Holder whose this$0 is passed on each state change.
     */
    public final ChatListPageRef page;

    public ChatListScrollListener(ChatListPageRef holder) {
        this.page = holder;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                ChatListImageLoading.resumeLoading(this.page.this$0);
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                ChatListImageLoading.pauseLoading(this.page.this$0);
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                ChatListImageLoading.pauseLoading(this.page.this$0);
                break;
            // Any other state resumes loading, so an unexpected state never leaves loading paused.
            default:
                ChatListImageLoading.resumeLoading(this.page.this$0);
                break;
        }
    }
}
