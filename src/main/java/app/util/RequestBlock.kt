package app.util

import app.api.ApiResponse
import app.chat.message.runRequest
import app.result.Result
import core.error.ApiError
import retrofit2.Call

/** The handlers of one requestWithBlock call: what runs on success and what on failure. */
class RequestBlock<T> {
    internal var success: (suspend (T) -> Unit)? = null
    internal var failure: (suspend (ApiError) -> Unit)? = null

    fun onSuccess(block: suspend (T) -> Unit) {
        success = block
    }

    fun onFailure(block: suspend (ApiError) -> Unit) {
        failure = block
    }
}

/**
 * Runs the request built by call (see runRequest: it gets the session id) and then the handler
 * set in block for its outcome: onSuccess with the value, onFailure with the error.
 */
suspend fun <T> Any.requestWithBlock(
    call: suspend (sid: String) -> Call<ApiResponse<T>>,
    block: RequestBlock<T>.() -> Unit
) {
    val handlers = RequestBlock<T>().apply(block)
    when (val result = runRequest(call)) {
        is Result.Success -> handlers.success?.invoke(result.value)
        is Result.Failure -> handlers.failure?.invoke(result.error)
    }
}
