package im.client.impl;

import core.error.ApiError;

/**
 * An ApiError with a fixed message saying the sid is null.
 */
public final class SidMissing extends ApiError {
    public SidMissing() {
        super("Sid == null");
    }
}
