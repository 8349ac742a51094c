package sdk.kit.result

/**
 * Why an SDK operation (an IM request, a fetch) did not succeed: a readable message and the
 * exception behind it, if any. Carried by [Outcome.Error] and reported to IM callbacks.
 */
open class Failure(
    override val message: String,
    override val cause: Throwable? = null
) : Exception(message, cause) {

    override fun toString(): String = "${javaClass.simpleName}: $message"
}
