/*
 * An ApiError whose text is the message the caller passes in.
 */
package im.client.impl;

import core.error.ApiError;

public final class MessageFailure extends ApiError {
    public MessageFailure(String msg) {
        super(msg);
    }
}
