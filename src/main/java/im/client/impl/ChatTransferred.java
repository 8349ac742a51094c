package im.client.impl;

import app.chat.lib.meta.ApiError;

/**
 * Carries the fixed text "Chat transferred!".
 */
public final class ChatTransferred extends ApiError {
    public ChatTransferred() {
        super("Chat transferred!");
    }
}
