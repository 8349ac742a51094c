/*
 * Lifecycle observer that forwards each new Chat value to the list page's onChatUpdated.
 */
package app.chat.session.clean;

import androidx.lifecycle.Observer;
import pb.Conversation;

public final class ChatObserver<T> implements Observer {
    public final ChatListPage session;

    public ChatObserver(final ChatListPage session) {
        this.session = session;
    }

    @Override
    public void onChanged(Object value) {
        // A value of another type fails the cast; null is passed on unchanged.
        Conversation.Chat it = (Conversation.Chat) value;
        this.session.onChatUpdated(it);
    }
}
