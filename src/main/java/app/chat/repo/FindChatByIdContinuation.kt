/*
 * Returns the chat already held, or fetches it from the server by chat id when nothing is held and
 * addCache is set.
 */
package app.chat.repo

import im.client.RequestBuilder
import im.client.impl.packageTypeOf
import app.im.domain.entity.Chat
import app.im.domain.entity.ContextType as ContextKind
import app.result.Result
import pb.Session

private suspend fun ChatRepoImpl.findChatByIdContinuation(
    chatState: Chat?,
    addCache: Boolean,
    id: Long,
    addCtx: ContextKind,
): Result<Chat?> {
    // When addCache is false and nothing is held, this returns Success(null) rather than a
    // failure.
    if (chatState != null || !addCache) {
        return Result.Success(chatState)
    }
    val body = RequestBuilder<Session.Chat2ListRequest>()
    val req = Session.Chat2ListRequest.newBuilder().let { r ->
        r.addChatIdList(id)
        r.build()
    }
    body.request = req
    // The packet type number is derived from the request class.
    body.type = Session.Chat2ListRequest::class.java.packageTypeOf().number
    val result = requestChatDetail(
        body.build(),
        addCtx,
    )
    // to() passes the error on under the Result<Chat?> type.
    if (result.isFailed) {
        return result.to()
    }
    return Result.Success<Chat?>(result.fetch())
}
