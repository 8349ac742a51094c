/*
 * Wraps a request outcome in one of two subclasses and offers chains over it. onSuccess and
 * onFailure run side effects and return the same object, map and flatMap transform only a Success,
 * and fold, fetch and getOrElse end a chain. Failure extends Result<Nothing>, so with the
 * covariant T one Failure passes for any value type, and map or flatMap can return it unchanged.
 * Many other members are aliases that call one of these.
 */
package app.result

import core.error.ApiError

/**
 * Outcome of a request: Success with its value, or Failure with the ApiError that stopped it.
 * The helpers below run inline, so their blocks may suspend.
 */
sealed class Result<out T> {

    /**
     * Two Successes are equal when their values are equal; a null value hashes to 0.
     */
    class Success<out T>(override val value: T) : Result<T>() {
        val data: T get() = value
        val ok: T get() = value
        override fun toString() = "Success($value)"
        override fun equals(other: Any?) = other is Success<*> && other.value == value
        override fun hashCode() = value?.hashCode() ?: 0
    }

    class Failure(override val error: ApiError) : Result<Nothing>() {
        val exception: ApiError get() = error
        override fun toString() = "Failure(${error.javaClass.simpleName}: ${error.message})"
        override fun equals(other: Any?) = other is Failure && other.error == error
        override fun hashCode() = error.hashCode()
    }

    /** The value of a Success, else null. */
    open val value: T? get() = null

    /** The error of a Failure, else null. */
    open val error: ApiError? get() = null

    val isSuccess: Boolean get() = this is Success
    val isFailure: Boolean get() = this is Failure
    val isFailed: Boolean get() = this is Failure

    val valueOrNull: T? get() = value
    val dataOrNull: T? get() = valueOrNull
    val errorOrNull: ApiError? get() = error

    /** error first, value second; exactly one of them is set. */
    val pair: Pair<ApiError?, T?> get() = Pair(errorOrNull, valueOrNull)

    fun toPair(): Pair<ApiError?, T?> = pair

    fun getOrNull(): T? = valueOrNull

    fun valueOrNull(): T? = valueOrNull

    fun dataOrNull(): T? = valueOrNull

    fun errorOrNull(): ApiError? = error

    /**
     * Returns the value or throws the ApiError itself, so the caller sees the original error.
     */
    fun fetch(): T = when (this) {
        is Success -> value
        is Failure -> throw error
    }

    /** The failure under another value type. */
    fun <R> to(): Result<R> = when (this) {
        is Success -> throw IllegalStateException("not a failure: $this")
        is Failure -> this
    }

    inline fun onSuccess(action: (T) -> Unit): Result<T> {
        if (this is Success) action(value)
        return this
    }

    inline fun onEach(action: (T) -> Unit): Result<T> = onSuccess(action)

    inline fun doOnSuccess(action: (T) -> Unit): Result<T> = onSuccess(action)

    inline fun onFailure(action: (ApiError) -> Unit): Result<T> {
        if (this is Failure) action(error)
        return this
    }

    inline fun onError(action: (ApiError) -> Unit): Result<T> = onFailure(action)

    inline fun doOnFailure(action: (ApiError) -> Unit): Result<T> = onFailure(action)

    /**
     * Success(2).map { it * 3 } gives Success(6); on a Failure, transform is not called.
     */
    inline fun <R> map(transform: (T) -> R): Result<R> = when (this) {
        is Success -> Success(transform(value))
        is Failure -> this
    }

    inline fun <R> mapSuccess(transform: (T) -> R): Result<R> = map(transform)

    /**
     * Same as map: the transform runs at once and nothing is deferred.
     */
    inline fun <R> suspendMap(transform: (T) -> R): Result<R> = map(transform)

    inline fun <R> flatMap(transform: (T) -> Result<R>): Result<R> = when (this) {
        is Success -> transform(value)
        is Failure -> this
    }

    inline fun <R> flatMapSuccess(transform: (T) -> Result<R>): Result<R> = flatMap(transform)

    inline fun <R> andThen(transform: (T) -> Result<R>): Result<R> = flatMap(transform)

    inline fun <R> then(transform: (T) -> Result<R>): Result<R> = flatMap(transform)

    inline fun <R> fold(onSuccess: (T) -> R, onFailure: (ApiError) -> R): R = when (this) {
        is Success -> onSuccess(value)
        is Failure -> onFailure(error)
    }

    /** The value of a Success (null allowed); on a Failure runs action with the error, then null. */
    inline fun getOrOnFailure(action: (ApiError) -> Unit): T? {
        // Both Success(null) and a Failure return null; only the call of action tells them apart.
        if (this is Failure) {
            action(error)
            return null
        }
        return value
    }

    /**
     * The factories return the Result type, not the subclass, so a variable's inferred type is
     * Result.
     */
    companion object {
        @JvmStatic
        fun <T> success(value: T): Result<T> = Success(value)

        @JvmStatic
        fun failure(error: ApiError): Result<Nothing> = Failure(error)
    }
}

/**
 * An extension rather than a member, because a fallback returning T would put T in an in-position,
 * which the covariant class forbids.
 */
inline fun <T> Result<T>.getOrElse(fallback: (ApiError) -> T): T = when (this) {
    is Result.Success -> value
    is Result.Failure -> fallback(error)
}
