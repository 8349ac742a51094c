/*
 * ApiError subclass carrying the fixed message "Upload Config Error".
 */
package app.acl;

import core.error.ApiError;

public final class UploadConfigError extends ApiError {
    public UploadConfigError() {
        super("Upload Config Error");
    }
}
