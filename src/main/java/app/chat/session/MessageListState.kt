package app.chat.session

import pb.Conversation

/**
 * What a party message list shows: the messages held (oldest first), the id range they span, the
 * message to scroll to (targetId), and whether older (history) or newer messages remain to load.
 */
data class MessageListState(
    @JvmField val partyId: Long = 0L,
    @JvmField val range: LongRange = LongRange.EMPTY,
    @JvmField val messages: List<Conversation.ChatMessage> = emptyList(),
    @JvmField val targetId: Long? = null,
    @JvmField val loading: Boolean = false,
    @JvmField val history: Boolean = false,
    @JvmField val atLatest: Boolean = true,
    /** The room is open: others' new messages may come at any time. */
    @JvmField val live: Boolean = false,
) {
    fun isLoading(): Boolean = loading

    fun hasMessages(): Boolean = messages.isNotEmpty()

    /** Older messages remain on the server (pull down loads them). */
    fun hasHistory(): Boolean = history

    /** Newer messages than those held remain or may come (load more reads them). */
    fun hasMore(): Boolean = live || !atLatest

    fun isAtLatest(): Boolean = atLatest

    /** The held messages are the whole run of range, with no gap at either end. */
    fun isContinued(): Boolean =
        messages.isNotEmpty() && messages.first().messageId == range.first && messages.last().messageId == range.last

    fun containsMessage(messageId: Long): Boolean = messages.any { it.messageId == messageId }

    fun enableRefresh(): Boolean = history

    fun enableLoadMore(): Boolean = hasMore()
}
