package sdk.kit.base.session

/**
 * The chat session on screen: the chat page sets [current] while it is shown and clears it when
 * it leaves, so a push or notice for the same partner resumes that page instead of opening another.
 */
object ChatSessionTracker {

    /** The chat with one partner. */
    data class Session(val partnerId: Long, val chatId: Long)

    /** A chat page showing a session. */
    interface Tracked {
        val session: Session
    }

    var current: Tracked? = null
}
