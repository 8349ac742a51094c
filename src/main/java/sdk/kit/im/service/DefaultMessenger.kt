package sdk.kit.im.service

import app.chat.im.rpc.RpcRequest
import app.result.Result
import com.google.protobuf.MessageLite
import core.error.ApiError
import im.client.RpcClient
import im.client.sendAndParse
import java.util.concurrent.CopyOnWriteArrayList

/** Sends IM requests for the pages and awaits their answers. */
interface Messenger {
    suspend fun <R : MessageLite> request(request: RpcRequest<out MessageLite>): Result<R>
}

/** The Messenger over the process's RpcClient; every failed request is told to failureObservers. */
class DefaultMessenger : Messenger {

    fun interface FailureObserver {
        fun onSendFailed(type: Int, failure: ApiError)
    }

    val failureObservers: MutableList<FailureObserver> = CopyOnWriteArrayList()

    override suspend fun <R : MessageLite> request(request: RpcRequest<out MessageLite>): Result<R> {
        val result = RpcClient.instance().sendAndParse<R>(request)
        if (result is Result.Failure) failureObservers.forEach { it.onSendFailed(request.type, result.error) }
        return result
    }
}
