package app.session.onlinenotice

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import c0.q.y
import core.error.ApiError
import kotlinx.coroutines.launch

/** The online reminders of UserOnlineNoticePage, page by page; errorState holds the last failure. */
class OnlineNoticeViewModel : ViewModel() {
    val notices = y<List<OnlineNotice>>()
    val errorState = y<ApiError>()

    /** The last page that came back full; the next load asks for the one after it. */
    var page = 0

    /** Starts over from the first page and replaces the list. */
    fun loadFirstPage() {
        page = 0
        viewModelScope.launch { load(true) }
    }

    /** Appends the next page. */
    fun loadMore() {
        viewModelScope.launch { load(false) }
    }
}
