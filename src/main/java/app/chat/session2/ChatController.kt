package app.chat.session2

/**
 * The state of the session page's floating gift button (its text, whether it shows, whether it
 * takes taps): each change goes to the page through onTextChange, onVisibleChange and
 * onEnabledChange until stop.
 */
class ChatController {
    var onTextChange: ((String) -> Unit)? = null
    var onVisibleChange: ((Boolean) -> Unit)? = null
    var onEnabledChange: ((Boolean) -> Unit)? = null

    var text: String = ""
        set(value) {
            field = value
            onTextChange?.invoke(value)
        }

    var visible: Boolean = false
        set(value) {
            field = value
            onVisibleChange?.invoke(value)
        }

    var enabled: Boolean = true
        set(value) {
            field = value
            onEnabledChange?.invoke(value)
        }

    /** The page no longer shows: later changes reach nobody. */
    fun stop() {
        onTextChange = null
        onVisibleChange = null
        onEnabledChange = null
    }
}
