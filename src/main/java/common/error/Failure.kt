package common.error

import core.error.ApiError

/** A failure of the IM connection or store, with its text. */
open class Failure(message: String) : ApiError(message)
