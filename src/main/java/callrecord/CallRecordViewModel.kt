/*
 * Holds the call-record list as LiveData and loads it page by page. onRefresh resets the page and
 * replaces the list, while doRealRefresh(false) appends only records whose userId is not already
 * listed. Each request asks for page + 1, where page is 0 after a refresh and afterwards the
 * server's nextPage.
 */
package callrecord

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.message.requestResult
import core.error.ApiError
import app.result.Result
import app.util.showError
import kotlinx.coroutines.launch

class CallRecordViewModel : ViewModel() {

    val records: MutableLiveData<List<CallRecord>> = MutableLiveData<List<CallRecord>>()
    val status: MutableLiveData<ApiError> = MutableLiveData()

    private var page: Int = 0

    /**
     * 真正刷新数据
     */
    suspend fun doRealRefresh(refresh: Boolean) {
        val result = requestResult<SceneLogResult> {
            // The lambda's argument is sent as the sid field.
            CallRecordApi.getApi().fetchCallList(it, page + 1)
        }

        if (result is Result.Success) {
            val content: SceneLogResult = result.data
            val list: List<CallRecord> = content.list ?: emptyList()

            // A refresh replaces the list outright, with no duplicate check.
            if (refresh) {
                this.records.value = list
            } else {
                val newList = this.records.value?.toMutableList() ?: ArrayList()
                // Example: existing users A and B plus an incoming page of B and C gives A, B, C;
                // the check looks only at entries already listed.
                newList.addAll(list.filter { record -> newList.none { it.userInfo.userId == record.userInfo.userId } })
                this.records.value = newList
            }

            val itemCount = content.list?.size ?: 0
            // page moves to nextPage when this response returned items. Otherwise
            // the next load requests the same page again.
            if (itemCount > 0) {
                page = content.nextPage
            }
        }

        if (result is Result.Failure) {
            result.error.showError()
        }
    }

    /**
     * 刷新数据
     */
    fun onRefresh() {
        // Resetting before launch makes the first request ask for page 1.
        page = 0
        viewModelScope.launch {
            doRealRefresh(true)
        }
    }
}
