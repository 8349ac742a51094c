package app.session.notice

import app.util.addAllNoDuplicated
import app.util.showError
import app.result.Result
import app.chat.message.runRequest
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

suspend fun NoticeViewModel.load(clear: Boolean) {
    // Asks for page + 1, so page holds the last page that came back full.
    val result = runRequest { sid -> NoticeApi.getApi().loadNotices(sid, page + 1) }
    if (result is Result.Success) {
        val data = result.data
        errorState.j(null)
        if (clear) {
            notices.j(data.items)
        } else {
            val items = data.items ?: emptyList<NoticeModel>()
            val list = (notices.d()?.toMutableList() ?: mutableListOf())
            // Repeated items from a re-fetched page are merged keyed by id.
            list.addAllNoDuplicated(items) { it.id }
            notices.j(list)
        }
        // Take over the returned page only when the batch was full
        if (data.items?.size ?: 0 == data.limit) {
            page = data.page
        }
    }
    if (result is Result.Failure) {
        errorState.j(result.error)
        result.error.showError()
    }
}

/**
 * The load above as the coroutine block Java launches (NoticeViewModel.loadFirstPage with clear,
 * NoticeListFragment.onLoadMore without); completion is the decompiled form's slot and unused.
 */
class NoticeDataLoadCoroutine(
    private val viewModel: NoticeViewModel,
    private val clear: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : (CoroutineScope, Continuation<in Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<in Unit>): Any? =
        suspend { viewModel.load(clear) }.startCoroutineUninterceptedOrReturn(continuation)
}
