package im.client

import app.chat.im.rpc.RpcRequest
import app.chat.im.rpc.RpcResponse
import app.result.Result
import com.google.protobuf.MessageLite

/**
 * Sends IM requests and hands each answer to its callback. Requests made while the socket is not
 * authorised wait and are sent once it is. instance() is the one client of the process
 * (im.client.impl.RpcClientImpl, installed by sdk.kit.im.IMSdk).
 */
interface RpcClient {
    fun send(request: RpcRequest<out MessageLite?>, callback: ((Result<RpcResponse<MessageLite>>) -> Unit)?)

    fun cancel(request: RpcRequest<out MessageLite?>)

    companion object {
        @Volatile
        private var current: RpcClient? = null

        @JvmStatic
        fun instance(): RpcClient = current ?: throw IllegalStateException("IM client not started: call IMSdk.start() first")

        @JvmStatic
        fun get(): RpcClient = instance()

        @JvmStatic
        fun install(client: RpcClient?) {
            current = client
        }

        @JvmStatic
        fun isInstalled(): Boolean = current != null
    }
}
