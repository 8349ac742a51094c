package app.chat.page

/**
 * A session page whose parts can be loaded again for its chat. The message list
 * (ChatMsgListFragment.listController) asks for it after a gift was sent back.
 */
interface ChatLoader {
    /** Loads the page's chat and the parts that depend on it again. */
    fun reload()

    /** The list's request for a reload. */
    fun refresh() {
        reload()
    }
}
