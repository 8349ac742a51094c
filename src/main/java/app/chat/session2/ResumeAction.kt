/*
 * Used as a plain callback, invoking it finishes the chat session page.
 */
package app.chat.session2

class ResumeAction(private val page: ChatSessionPage) : () -> Unit {

    override fun invoke() {
        page.runFinishSession()
    }
}
