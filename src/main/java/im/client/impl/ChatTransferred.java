/*
 * An ApiError with a fixed message saying the chat was transferred.
 */
package im.client.impl;

import core.error.ApiError;

public final class ChatTransferred extends ApiError {
    public ChatTransferred() {
        super("Chat transferred!");
    }
}
