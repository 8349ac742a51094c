package app.chat

/** A result callback for callers that need no answer (e.g. storing the signed-in user's profile). */
object NoOpCallback : (Any?) -> Unit {
    override fun invoke(result: Any?) = Unit
}
