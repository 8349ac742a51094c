/*
 * Keeps a paged friend list and the last request error as LiveData for observers. refresh and
 * loadMore each launch a coroutine that calls doRealRefresh, which requests page + 1, replaces or
 * extends items, and advances page only after a full page.
 */
package app.me.relationship

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.message.runApiCall
import kotlinx.coroutines.launch
import core.error.ApiError
import app.result.Result
import app.model.UserInfo
import app.relationship.RelationshipApi
import app.util.addAllNoDuplicated
import app.util.showError

class FriendViewModel: ViewModel() {
    /**
     * Last fully loaded page; 0 makes the next request ask for page 1.
     */
    var page = 0

    // Key used to skip users that are already in the list when appending a page
    object ItemKeyExtractor : Function1<UserInfo,Any? > {
        override fun invoke(user: UserInfo): Any? {
            return user.userId
        }
    }

    val items = MutableLiveData<List<UserInfo>>()

    val errorState = MutableLiveData<ApiError>()

    fun refresh() = viewModelScope.launch(block = RefreshAction(this))

    fun loadMore() = viewModelScope.launch(block = LoadMoreAction(this))

    suspend fun doRealRefresh(isRefresh: Boolean) {
        val res = runApiCall {
            RelationshipApi.default().friendList(it, page + 1)
        }
        when(res) {
            is Result.Success -> {
                val pageInfo = res.value
                errorState.value = null
                val users = mutableListOf<UserInfo>()
                if (isRefresh) {
                    users.addAll(pageInfo.userList ?: listOf())
                }
                else {
                    // Load more keeps the current list and adds only users whose userId is not
                    // already present.
                    users.addAll(items.value ?: listOf())
                    users.addAllNoDuplicated(pageInfo.userList ?: listOf(), ItemKeyExtractor)
                }
                items.postValue(users)
                // With limit 20, 20 returned users set page to pageInfo.page; 12 leave page
                // unchanged, so the next loadMore asks for that page again.
                if ((pageInfo.userList?.size ?: 0) >= pageInfo.limit) {
                    page = pageInfo.page
                }
            }
            is Result.Failure -> {
                val e = res.error
                errorState.value = e
                e.showError()
            }
        }
    }
}
