package sdk.kit.result

/**
 * The result of an SDK operation: [Success] with its value, or [Error] with the [Failure].
 */
sealed class Outcome<out T> {

    data class Success<out T>(val value: T) : Outcome<T>()

    data class Error(val failure: Failure) : Outcome<Nothing>()
}
