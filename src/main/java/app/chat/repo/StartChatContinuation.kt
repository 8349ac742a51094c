/*
 * Returns the chat already held, or asks the server to start a chat with the user id.
 */
package app.chat.repo

import im.client.RequestBuilder
import im.client.RpcClient
import im.client.impl.RpcClientImpl
import im.client.impl.packageTypeOf
import im.client.sendAndParse
import app.im.domain.entity.Chat
import app.result.Result
import pb.Session

private suspend fun ChatRepoImpl.startChatContinuation(
    chatState: Chat?,
    id: Long,
): Result<Chat> {
    // 无缓存
    if (chatState != null) {
        // A chat that is already held is returned without any request.
        return Result.Success(chatState)
    }

    val req = Session.Chat2StartRequest.newBuilder().let { r ->
        r.setUserId(id)
        r.build()
    }
    val packet = RequestBuilder<Session.Chat2StartRequest>().let { r ->
        r.request = req
        r.type = Session.Chat2StartRequest::class.java.packageTypeOf().number
        r.build()
    }

    // The start request goes out through the shared RpcClient cast to RpcClientImpl. The reply is
    // parsed as Chat2StartResponse, and on success it is stored under the Normal context.
    return (RpcClient.get() as RpcClientImpl).sendAndParse<Session.Chat2StartResponse>(packet)
        .andThen { res: Session.Chat2StartResponse -> startChatResultContinuation(res) }
}
