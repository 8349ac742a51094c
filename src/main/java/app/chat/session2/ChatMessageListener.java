/*
 * Receives a sent chat message with a smart-scroll flag, and receives refresh requests.
 */
package app.chat.session2;

import pb.Conversation;

public interface ChatMessageListener {
    void onMessageSent(Conversation.ChatMessage message, boolean scrollSmartly);

    void onRefresh();
}
