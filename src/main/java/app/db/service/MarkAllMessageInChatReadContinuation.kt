package app.db.service

suspend fun MessageService.markAllMessageInChatRead(
    chatId: Long,
    upToTime: Long
) {
    // The chat and upToTime bound are handed to the DAO's deleteMessage unchanged.
    getDao(this).deleteMessage(chatId, upToTime)
}
