/*
 * Maps a chat to its lock info through the androidx Function interface, returning null when the
 * chat is null.
 */
package app.chat.session2;

import androidx.arch.core.util.Function;

import pb.Conversation;

public final class LockInfoMapper<I, O> implements Function {
    @Override
    public final Object apply(Object obj) {
        Conversation.Chat chat = (Conversation.Chat) obj;
        return chat != null ? chat.getLockInfo() : null;
    }
}
