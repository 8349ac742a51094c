package app.chat.session2

/**
 * Forwards the chosen more-menu id to the host page to handle.
 */
class MoreMenuActionCoroutine(
    private val host: ChatSessionPage,
    private val menuId: Int
) {

    suspend fun run() {
        host.onMoreActionSelected(menuId)
    }
}
