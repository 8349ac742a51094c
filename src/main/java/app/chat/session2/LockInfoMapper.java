package app.chat.session2;

import c0.c.a.c.a;

import pb.Conversation;

/**
 * Maps a chat to its lock info. A null chat maps to null.
 */
public final class LockInfoMapper<I, O> implements a {
    @Override
    public final Object a(Object obj) {
        Conversation.Chat chat = (Conversation.Chat) obj;
        return chat != null ? chat.getLockInfo() : null;
    }
}
