package app.chat.repo

import app.im.domain.entity.Chat
import app.im.domain.entity.ContextType
import app.result.Result
import pb.Session

/**
 * Saves the chat from the start response (a chat being opened: the Normal scene).
 */
internal suspend fun ChatRepoImpl.startChatResultContinuation(res: Session.Chat2StartResponse): Result<Chat> {
    return updatePbChatInToDB(res.chatInfo, ContextType.Normal)
}
