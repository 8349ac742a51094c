package sdk.kit.im.features.conversation.session

/** Hooks the host puts into the chat sessions. */
object SessionHooks {
    /** Told the total of unread messages whenever it changes (the host shows the badge). */
    @JvmStatic
    var unreadHandler: ((Int) -> Unit)? = null

    /** Hands a new unread total to the host's handler, if one is set. */
    @JvmStatic
    fun notifyUnread(count: Int) {
        unreadHandler?.invoke(count)
    }
}
