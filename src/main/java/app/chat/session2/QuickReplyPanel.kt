package app.chat.session2

import app.chat.message.showModalForResult
import app.router.Router

/**
 * Opens the quick-reply panel (the modal route path) with args; click gets the tip the user
 * picked there, or null when the panel closed without one.
 */
fun showQuickReplyPanel(router: Router, path: String, args: Map<String, Any?>, click: (String?) -> Unit) {
    router.showModalForResult<String?>(path, args) { tip -> click(tip) }
}
