package app.home.coroutine

import app.ComponentLocator
import app.result.Result
import app.router.Router
import app.session.location.ExWeChatDialog
import app.util.showError

/** The router the home page opens its dialogs on: the host's, so they stack over the tabs. */
fun dialogHostOf(homePage: HomePage): Router = homePage.getRouterHost()

/**
 * Asks userId to exchange WeChat ids: opens (or starts) the chat with that user, then the
 * exchange dialog on router; true once the request was sent. A failed chat start shows its error.
 */
suspend fun requestExchange(router: Router, userId: Long): Boolean {
    val result = ComponentLocator.chatRepo().startChat(userId)
    if (result is Result.Failure) {
        result.error.showError()
        return false
    }
    val chat = (result as Result.Success).value
    return ExWeChatDialog.requestExWeChat(router, chat)
}
