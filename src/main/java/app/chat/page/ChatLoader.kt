package app.chat.page

import app.im.domain.entity.Message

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

    /**
     * Sends the gift of a gift message again to the chat (fromItems: it came from the user's
     * items, so the gift panel opens instead).
     */
    fun continueSendSameGift(message: Message, fromItems: Boolean)
}
