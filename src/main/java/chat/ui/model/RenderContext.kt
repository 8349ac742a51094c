package chat.ui.model

/** What a list build renders with besides its messages of type T: the viewer's VIP state and the voice playing. */
data class RenderContext<T>(
    val isVip: Boolean,
    /** The id of the voice message playing, null or empty when none. */
    val playingVoiceId: String?
)
