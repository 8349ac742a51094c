package im.client

import app.chat.im.rpc.RpcRequest
import app.result.Result
import com.google.protobuf.MessageLite
import im.client.impl.MessageFailure
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Sends the request and suspends until its answer: the answer's payload as R, or a failure for a
 * transport error or an answer with a non-zero code (its text as message). Cancelling the caller
 * drops the callback.
 */
@Suppress("UNCHECKED_CAST")
suspend fun <R : MessageLite> RpcClient.sendAndParse(request: RpcRequest<out MessageLite?>): Result<R> =
    suspendCancellableCoroutine { cont ->
        cont.invokeOnCancellation { cancel(request) }
        send(request) { result ->
            val parsed: Result<R> = when (result) {
                is Result.Success -> {
                    val response = result.value
                    if (response.isError) {
                        Result.Failure(MessageFailure(response.message.ifEmpty { "im error ${response.code} on ${response.summary()}" }))
                    } else {
                        Result.Success(response.payload as R)
                    }
                }
                is Result.Failure -> Result.Failure(result.error)
            }
            if (cont.isActive) cont.resume(parsed)
        }
    }
