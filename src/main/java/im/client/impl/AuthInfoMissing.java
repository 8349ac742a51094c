/*
 * An ApiError with a fixed message saying the auth info provider is null.
 */
package im.client.impl;

import core.error.ApiError;

public final class AuthInfoMissing extends ApiError {
    public AuthInfoMissing() {
        super("AuthInfoProvider == null");
    }
}
