/*
 * Takes the first chat from a detail response, upserts its user, and saves the chat under the
 * caller's context kind.
 */
package app.chat.repo

import app.chat.im.rpc.RpcRequest
import app.chat.message.describeRequest
import app.db.model.ChatBasicInfo as ChatModel
import app.chat.message.failure
import app.chat.message.toEntityUser
import app.im.domain.entity.Chat
import app.im.domain.entity.ContextType as ContextKind
import app.result.Result
import app.util.ChatDetailException
import pb.Session

internal suspend fun ChatRepoImpl.requestChatDetailContinuation(
    res: Session.Chat2ListResponse,
    ficusContext: ContextKind,
    value: RpcRequest<Session.Chat2ListRequest>,
): Result<Chat> {
    val chatList = res.chatListList
    // A missing first entry fails, and the message includes a description of the original request.
    val chat = chatList.getOrNull(0) ?: return failure(
        ChatDetailException("get chat detail failed for " + value.describeRequest())
    )


    // 缓存。
    userRepo.upsertUser(chat.user.toEntityUser(-1L))

    val chatModel = ChatModel.from(chat)

    // The save runs under the passed context kind, not a fixed one.
    return updateChatBasicInfo(chatModel, ficusContext)
}
