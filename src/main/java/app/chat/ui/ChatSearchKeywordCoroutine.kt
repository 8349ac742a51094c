package app.chat.ui

import app.chat.page.BroadcastTapCoroutine
import app.chat.page.CallViewModel
import app.chat.page.Chat2ListPage
import kotlinx.coroutines.CoroutineScope

/**
 * A tapped broadcast text or keyword of the chat list: opens its route [keyword] through the
 * page's router, as the page's own broadcast taps do.
 */
class ChatSearchKeywordCoroutine(
    private val page: Chat2ListPage,
    private val keyword: String,
    private val viewModel: CallViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        BroadcastTapCoroutine(page, keyword, page.router)()
    }
}
