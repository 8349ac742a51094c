package im.client.impl;

import core.error.ApiError;

/**
 * An ApiError built with no message, through ApiError's two-argument constructor.
 */
public final class UnknownFailure extends ApiError {
    public UnknownFailure() {
        super(null, 1);
    }
}
