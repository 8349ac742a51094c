/*
 * Converts a chat list response for the requested ids into basic-info models and stores them under
 * the Default context.
 */
package app.chat.repo

import android.util.Log
import app.chat.message.failure
import app.debug.DebugFlags
import app.db.model.ChatBasicInfo as ChatModel
import app.im.domain.entity.ContextType
import app.error.SilentException
import pb.Session

private suspend fun ChatRepoImpl.refreshChatByIdsContinuation(
    res: Session.Chat2ListResponse,
    ids: List<Long>,
): Any? {
    val resList = res.chatListList
    // An empty response gives a SilentException failure, and nothing is stored.
    if (resList.isNullOrEmpty()) {
        return failure(SilentException())
    }

    // The full dump is built only when debug flags are on, with ChatToModelMapper rendering each
    // chat.
    if (DebugFlags.enabled) {
        val msg: String = "refresh chat by id: " + ids.joinToString(", ") + " :\n" + res.chatListList.joinToString("\n",
            transform = ChatToModelMapper)
        Log.v("OKIM/CHAT2", msg)
    }

    // Each response chat becomes one model, in response order.
    val chatsInResp = resList.map {
        ChatModel.from(it)
    }


    // save chat
    return updateChatBasicInfoList(chatsInResp, ContextType.Default)
}
