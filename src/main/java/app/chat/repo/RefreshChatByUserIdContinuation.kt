/*
 * Stores every chat in a user-id list response, then yields the first stored chat.
 */
package app.chat.repo

import app.chat.message.failure
import app.im.domain.entity.Chat
import app.db.model.ChatBasicInfo as ChatModel
import app.im.domain.entity.ContextType
import app.result.Result
import app.error.SilentException
import pb.Session

private suspend fun ChatRepoImpl.refreshChatByUserIdContinuation(
    res: Session.Chat2ListResponse
): Result<Chat> {
    val resList = res.chatListList
    // An empty response gives a silent failure before anything is saved.
    if (resList.isNullOrEmpty()) {
        return failure(SilentException())
    }
    val chatsInResp = resList.map {
        ChatModel.from(it)
    }
    // save chat
    val saved = updateChatBasicInfoList(chatsInResp, ContextType.Default)
    // A failed save ends here and passes its error on.
    if (saved.isFailed) {
        return saved.to()
    }

    val values = saved.fetch()
    // Only the first stored entry is returned; the rest are only saved.
    val chat = values[0]
    return Result.Success(chat)
}
