/*
 * Hands an RPC request to the holder's sender, suspending until send returns.
 */
package app.home.coroutine

import app.chat.im.rpc.RpcRequest

suspend fun InitCallServiceCoroutine(holder: InitCallServiceHolder, request: RpcRequest<*>) {
    holder
        .sender
        .send(
            request
        )
}
