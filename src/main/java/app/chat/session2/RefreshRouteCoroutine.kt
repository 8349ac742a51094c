package app.chat.session2

import app.util.showToast
import im.client.impl.ChatTransferred
import kotlinx.coroutines.delay

class RefreshRouteCoroutine(private val page: ChatSessionPage) {

    suspend fun run(scope: Any?) {
        // Other values are ignored; otherwise the toast shows one second before the route refresh.
        if (scope !is ChatTransferred) return
        page.context.showToast(scope.message.orEmpty())
        delay(1000L)
        page.runRouteUpdate {
            // The chat moved: the page takes its chat from the arguments again and reloads it.
            page.onReenter()
        }
    }
}
