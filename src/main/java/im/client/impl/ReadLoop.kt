package im.client.impl

import app.chat.im.client.ImClientApi
import app.result.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import java.io.InputStream
import kotlin.coroutines.Continuation

/**
 * The reader loop of one socket: reads frames until the stream ends. An answer goes to the callback
 * registered under its request id; any other frame (a push) goes to the message listener. A read
 * error while the loop is still wanted goes to the error listener as a SocketReadFailure.
 */
class ReadLoop(
    private val reader: ImClientApi.Reader,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val client: ImClient,
    private val input: InputStream,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            val response = try {
                reader.read()
            } catch (e: Exception) {
                if (scope.isActive) client.errorListener?.invoke(SocketReadFailure(e))
                return
            }
            val callback = if (response.requestId != 0L) {
                synchronized(client.pendingCallbacks) { client.pendingCallbacks.remove(response.requestId) }
            } else null
            if (callback != null) {
                callback.invoke(Result.Success(response))
            } else {
                client.messageListener?.invoke(response)
            }
        }
    }

    override fun toString(): String = "ReadLoop($input)"
}
