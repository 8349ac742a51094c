package im.client

import app.chat.im.rpc.RpcResponse
import app.result.Result
import com.google.protobuf.MessageLite

/** A send callback written as a block on the result (`RpcCallback(client) { if (this is Result.Success) ... }`). */
class RpcCallback(
    @JvmField val client: RpcClient,
    private val block: Result<RpcResponse<MessageLite>>.() -> Unit,
) : (Result<RpcResponse<MessageLite>>) -> Unit {
    override fun invoke(result: Result<RpcResponse<MessageLite>>) = result.block()
}
