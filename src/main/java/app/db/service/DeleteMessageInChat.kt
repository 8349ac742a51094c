/*
 * Deletes one chat's messages via the DAO, returning its Int result.
 */
package app.db.service

/**
 * 删除指定对话中的所有消息。
 */
suspend fun MessageService.deleteMessageInChat(chatId: Long): Int {
    return dao.deleteMessagesInChat(chatId)
}
