package app.home.coroutine

import app.chat.im.rpc.RpcRequest
import core.error.ApiError
import app.result.Result
import com.google.protobuf.MessageLite
import im.client.RpcClient
import im.client.sendAndParse

/** What InitCallServiceCoroutine sends the call service's requests through: the IM client. */
class InitCallServiceHolder(val sender: Sender = Sender) {

    /** Sends over the process's IM client; before IM is started the send fails at once. */
    object Sender {
        suspend fun send(request: RpcRequest<out MessageLite?>): Result<MessageLite> =
            if (RpcClient.isInstalled()) RpcClient.get().sendAndParse(request)
            else Result.Failure(ApiError("IM not connected"))
    }
}
