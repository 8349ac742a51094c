/*
 * Requests the page after page through runRequest. On success it clears errorState, then replaces
 * the notices or appends them without duplicate ids. On failure it passes the error to errorState
 * and shows it.
 */
package app.session.onlinenotice

import app.util.addAllNoDuplicated
import app.util.showError
import app.result.Result
import app.chat.message.runRequest

suspend fun OnlineNoticeViewModel.load(clear: Boolean) {
    val result = runRequest { sid -> OnlineNoticeApi.getApi().loadOnlineNotices(sid, page + 1) }
    if (result is Result.Success) {
        val data = result.data
        errorState.j(null)
        if (clear) {
            notices.j(data.items)
        } else {
            val items = data.items ?: emptyList<OnlineNotice>()
            val list = (notices.d()?.toMutableList() ?: mutableListOf())
            list.addAllNoDuplicated(items) { it.id }
            notices.j(list)
        }
        // Take over the returned page only when the batch was full
        if (data.items?.size ?: 0 == data.limit) {
            // With limit 20, a batch of 20 items advances page, but a batch of 12 leaves it, so
            // the next load asks for the same page again.
            page = data.page
        }
    }
    if (result is Result.Failure) {
        errorState.j(result.error)
        result.error.showError()
    }
}
