package app.chat.session2

import kotlinx.coroutines.delay

class RefreshRouteCoroutine(private val page: ChatSessionPage) {

    suspend fun run(scope: Any?) {
        // Other values are ignored; otherwise the toast shows one second before the route refresh.
        if (scope !is ChatTransferred) return
        showToast(scope.message)
        delay(1000L)
        page.runRouteUpdate {
            refreshRoute(page.getRouter())
        }
    }
}
