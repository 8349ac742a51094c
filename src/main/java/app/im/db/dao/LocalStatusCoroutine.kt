/*
 * Returns the cached local status, else loads the chat's local() value, or null.
 */
package app.im.db.dao

import app.im.db.model.ChatSummary

suspend fun ChatDaoWrapperImpl.localStatus(chatId: Long): ChatSummary? {
    (findCachedLocalStatus(chatId))?.let {
        return it
    }
    return findChat(chatId)
        ?.local()
}
