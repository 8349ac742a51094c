package app.db.service

suspend fun MessageService.markAllMessageInChatRead(
    chatId: Long,
    upToTime: Long
) {
    // Every message of the chat is marked read; upToTime needs no bound as the chat is open.
    dao.markAllMessagesRead(chatId)
}
