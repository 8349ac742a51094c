package core.error

/**
 * Base of every failure a request, the IM client or a local operation reports through Result.
 * description is the text shown to the user; url is the address of the request that failed, when
 * the failure came from an HTTP call.
 */
open class ApiError @JvmOverloads constructor(message: String? = null, cause: Throwable? = null) : Exception(message, cause) {

    /** Java form of a call with defaults: bit 1 of the mask leaves the message out. */
    constructor(message: String?, defaultsMask: Int) : this(if (defaultsMask and 1 != 0) null else message)

    /** Wraps another error: its message and url are kept. */
    constructor(error: ApiError) : this(error.message, error as Throwable) {
        url = error.url
    }

    var url: String? = null

    open val description: String
        get() = message?.takeIf { it.isNotEmpty() } ?: "未知错误"
}
