/*
 * Keeps the liked users and the last API error in LiveData. refresh and loadMore launch tasks that
 * end in doRealRefresh and share pageIndex. refresh sets pageIndex to zero first.
 */
package app.me.relationship

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.chat.message.runApiCall
import app.model.UserInfo
import core.error.ApiError
import app.relationship.RelationshipApi
import app.util.addAllNoDuplicated
import app.util.showError

class ILikeViewModel : ViewModel() {
    val likeList = MutableLiveData<List<UserInfo>>()
    val errorData = MutableLiveData<ApiError>()

    var pageIndex = 0

    fun refresh() = viewModelScope.launch { ILikeRefreshTask(this@ILikeViewModel).run() }

    fun loadMore() = viewModelScope.launch { ILikeLoadMoreTask(this@ILikeViewModel).run() }

    suspend fun doRealRefresh(isRefresh: Boolean) {
        // Requests page pageIndex + 1, so pageIndex holds the last full page loaded; for example,
        // 0 fetches page 1.
        val pageResult = runApiCall { token: String ->
            RelationshipApi.default().likeList(token, pageIndex + 1)
        }
        pageResult.onSuccess {
            val selector: UserInfo.() -> Long = { userId }
            val newList = mutableListOf<UserInfo>()
            if (isRefresh) {
                newList.addAll(it.userList.orEmpty())
            } else {
                newList.addAll(likeList.value.orEmpty())
                newList.addAllNoDuplicated(it.userList.orEmpty(), selector)
            }
            likeList.value = newList
            errorData.value = null
            // Advances pageIndex only on a full page. With a limit of 20, 20 users set it to
            // it.page, while 12 leave it unchanged, so the next loadMore asks for the same page
            // again.
            if ((it.userList?.size ?: 0) >= it.limit) pageIndex = it.page
        }
        pageResult.onError {
            errorData.value = it
            it.showError()
        }
    }
}
