package im.client.impl;

import app.chat.lib.meta.ApiError;

/**
 * Passes null and 1 to ApiError, while the other failures here pass a message.
 */
public final class UnknownFailure extends ApiError {
    public UnknownFailure() {
        super(null, 1);
    }
}
