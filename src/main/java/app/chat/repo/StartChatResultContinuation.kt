package app.chat.repo

import app.im.domain.entity.Chat
import app.im.domain.entity.ContextKind
import app.result.Result
import pb.Session

/**
 * Saves the chat from the start response under ContextKind.G.
 */
internal suspend fun ChatRepoImpl.startChatResultContinuation(res: Session.Chat2StartResponse): Result<Chat> {
    return res.chatInfo.updatePbChatInToDB(ContextKind.G)
}
