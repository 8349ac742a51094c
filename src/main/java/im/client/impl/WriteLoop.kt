package im.client.impl

import app.chat.im.client.ImClientApi
import app.chat.im.rpc.RpcRequest
import app.result.Result
import com.google.protobuf.MessageLite
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.selects.select
import java.io.IOException
import java.io.OutputStream
import kotlin.coroutines.Continuation

/**
 * The writer loop of one socket: takes requests from the Flow queue and the normal queue as they
 * come and writes each through the writer. A request that cannot be written fails its callback,
 * and the loop ends on the first write error.
 */
class WriteLoop(
    private val writer: ImClientApi.Writer,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val client: ImClient,
    private val output: OutputStream,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            val request: RpcRequest<MessageLite> = select {
                client.flowQueue.onReceive { it }
                client.normalQueue.onReceive { it }
            }
            try {
                writer.write(request)
            } catch (e: IOException) {
                val callback = synchronized(client.pendingCallbacks) { client.pendingCallbacks.remove(request.requestId) }
                callback?.invoke(Result.Failure(RequestFailure(request, e)))
                client.errorListener?.invoke(SocketFailure(e, null))
                return
            }
        }
    }

    override fun toString(): String = "WriteLoop($output)"
}
