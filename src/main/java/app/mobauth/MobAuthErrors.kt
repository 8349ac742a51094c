package app.mobauth

import core.error.ApiError

/** The one-tap number auth was stopped by the user (the SDK's cancel code); nothing to show. */
class AuthError(val code: String? = null, message: String? = null) : ApiError(message)

/** The number auth SDK could not be set up or reports this device cannot use it. */
class InitError(val throwable: Throwable) : ApiError(throwable.message, throwable)

/** The SDK answered success but handed over no token. */
class TokenEmptyError : ApiError("token is empty")

/** The carrier gateway refused the number (any failure code but cancel). */
class VerifyFailedError(val code: String? = null, message: String? = null) : ApiError(message)
