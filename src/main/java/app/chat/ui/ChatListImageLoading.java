package app.chat.ui;

import com.bumptech.glide.Glide;

import app.chat.page.Chat2ListPage;

/** Image loading of the chat list's rows, held back while the list moves. */
public final class ChatListImageLoading {
    private ChatListImageLoading() {
    }

    /** Holds back the page's image requests until resumeLoading; a page without a host is left alone. */
    public static void pauseLoading(Chat2ListPage page) {
        if (page.getContext() != null) Glide.with(page).pauseRequests();
    }

    /** Lets the page's held-back image requests run. */
    public static void resumeLoading(Chat2ListPage page) {
        if (page.getContext() != null) Glide.with(page).resumeRequests();
    }
}
