package app.chat.session.clean

/**
 * Which chat a session page shows in the foreground: a page resumes its chat when it shows and
 * pauses it when it goes to the background, so the chat's new messages count as read only while
 * it is resumed.
 */
object ChatSessionRepository {
    @Volatile
    var activeChatId: Long? = null
        private set

    fun resume(chatId: Long) {
        activeChatId = chatId
    }

    /** Pauses chatId; another chat resumed meanwhile stays active. */
    fun pause(chatId: Long) {
        if (activeChatId == chatId) {
            activeChatId = null
        }
    }

    fun isActive(chatId: Long): Boolean = activeChatId == chatId
}
