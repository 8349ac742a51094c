package im.client.impl;

import app.chat.lib.meta.ApiError;

/**
 * Uses the given text unchanged as its message.
 */
public final class MessageFailure extends ApiError {
    public MessageFailure(String msg) {
        super(msg);
    }
}
