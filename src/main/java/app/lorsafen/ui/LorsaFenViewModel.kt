package app.lorsafen.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.message.runRequest
import app.match.MatchApi
import app.match.MatchRecord
import app.result.Result
import core.error.ApiError
import kotlinx.coroutines.launch

/**
 * A match history (sns/titan/match_history) page by page: type "voice" for the voice matches
 * ("lorsaFenHistory"), "video" for the video matches ("videoMatchHistory"); page is the last full
 * page loaded (0 for none).
 */
class LorsaFenViewModel : ViewModel() {
    @JvmField
    val lorsaFenList = MutableLiveData<List<MatchRecord>>()

    @JvmField
    val error = MutableLiveData<ApiError?>()

    var page = 0

    var type = "voice"

    /** Number of records at the end of the list that came from the short page after [page]. */
    private var pendingCount = 0

    /** Loads the first page again, replacing the list. */
    fun refresh() {
        viewModelScope.launch {
            page = 0
            load(true)
        }
    }

    /** Loads the page after the last full one and appends it. */
    fun loadMore() {
        viewModelScope.launch { load(false) }
    }

    private suspend fun load(replace: Boolean) {
        when (val result = runRequest { sid -> MatchApi().fetchMatchHistory(sid, page + 1, type) }) {
            is Result.Success -> {
                error.value = null
                val records = result.value.list.orEmpty()
                lorsaFenList.value = if (replace) records else lorsaFenList.value.orEmpty().dropLast(pendingCount) + records
                // The page only advances on a full page, so a short one is asked for again and replaces its earlier records.
                if (records.size == result.value.limit) page = result.value.page
                pendingCount = if (records.size == result.value.limit) 0 else records.size
            }
            is Result.Failure -> error.value = result.error
        }
    }
}
