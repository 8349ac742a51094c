/*
 * Keeps a paged list of recommended users for a location in LiveData, together with the error from
 * the last failed request. refresh and loadMore each launch a coroutine in viewModelScope that
 * calls doRealRefresh. doRealRefresh asks doCallApi for the page after pageIndex, then replaces or
 * extends items and moves pageIndex forward. updateFollowState edits items locally and makes no
 * request. doCallApi is open, so a subclass can change where the page comes from.
 */
package app.match

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.message.runRequest
import app.model.CityUserInfoPageResp
import app.model.UserInfo
import app.model.copy
import app.util.addAllNoDuplicated
import app.util.showError
import core.error.ApiError
import app.result.Result
import kotlinx.coroutines.launch

open class RecommendViewModel : ViewModel() {

    val items = MutableLiveData<List<UserInfo>>()
    val error = MutableLiveData<ApiError?>()

    /**
     * Number of the last fully loaded page; 0 means nothing is loaded yet, so the next request
     * asks for page 1.
     */
    private var pageIndex = 0

    open suspend fun doCallApi(cursor: String, page: Int, latitude: String, longitude: String): retrofit2.Call<app.api.ApiResponse<CityUserInfoPageResp>> =
        MatchApi.getInstance().getRecommendList(
            cursor, page, latitude, longitude
        )

    private suspend fun doRealRefresh(refresh: Boolean, latitude: String, longitude: String) {
        // runRequest hands the cursor to the request block
        val res = runRequest { cursor: String ->
            doCallApi(cursor, pageIndex + 1, latitude, longitude)
        }
        // On success the stale error is cleared; on failure items and pageIndex are left as they
        // were.
        if (res is Result.Success) {

            val realRes = res.data as CityUserInfoPageResp

            error.value = null
            val userListDetail =
                mutableListOf<UserInfo>()

            if (refresh) {
                userListDetail.addAll(realRes.userList ?: listOf())
            } else {
                // When appending, the current items are kept, and the new users are added with
                // RecommendIdSelector giving userId as each entry's key.
                userListDetail.addAll(items.value?.toMutableList() ?: listOf())
                userListDetail.addAllNoDuplicated(
                    realRes.userList ?: listOf(),
                    RecommendIdSelector
                )
            }
            items.value = userListDetail
            // An incomplete page does not advance pageIndex, so the next load asks for that page
            // again: with pageIndex 2, page 3 is requested until a complete page 3 arrives.
            if (!realRes.isIncomplete()) {
                pageIndex = realRes.page
            }
        }
        if (res is Result.Failure) {
            error.value = res.error
            res.error.showError()
        }
    }


    fun loadMore(latitude: String, longitude: String) {
        viewModelScope.launch {
            doRealRefresh(false, latitude = latitude, longitude = longitude)
        }

    }

    fun refresh(latitude: String, longitude: String) {
        viewModelScope.launch {
            // The reset happens inside the coroutine, just before the request, so the request asks
            // for page 1.
            pageIndex = 0
            doRealRefresh(true, latitude, longitude)
        }
    }


    /**
     * Builds a new list instead of changing the current one, so items gets a new instance. A
     * userId that is not in items changes nothing.
     */
    fun updateFollowState(userId: Long) {
        val originals =
            mutableListOf<UserInfo>()
        originals.addAll(items.value?.toMutableList() ?: listOf())
        val targetItem = originals.find { it.userId == userId }

        if (targetItem != null) {
            val ix = originals.indexOf(targetItem)
            originals[ix] = targetItem.copy(isSayHi = true)
            items.value = originals.toList()
        }
    }
}
