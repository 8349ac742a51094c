/*
 * Holds like-screen state filled from paged getLikeList requests. refresh resets page and replaces
 * likeUsers, while loadMore keeps page and appends; both call doRealRefresh, which requests page +
 * 1. On success it updates matchState and clears likeResult; on failure it stores and shows the
 * error. updateLikeStatus marks one user as greeted.
 */
package app.match

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.message.runRequest
import app.model.UserInfo
import app.model.copy
import core.error.ApiError
import app.result.Result
import app.util.addAllNoDuplicated
import app.util.launchInScope
import app.util.showError

/**
 * 心动数据
 */

class LikeViewModel : ViewModel() {

    /**
     * Last full page loaded; requests ask for page + 1, and it advances only when a page comes
     * back full.
     */
    var page = 0

    val matchState = MutableLiveData(LikeData())

    val likeResult = MutableLiveData<ApiError?>()

    suspend fun doRealRefresh(refresh: Boolean, latitude: String, longitude: String) {
        val result = runRequest { token: String ->
            MatchApi.getApi().getLikeList(token, page + 1, latitude, longitude)
        }

        if (result is Result.Success) {
            val data = result.data

            // Clears any earlier error so observers see the success.
            likeResult.value = null

            val userList = mutableListOf<UserInfo>()
            if (data.page == 1) {
                //如果是第一页,那么就把推荐用户列表显示出来
                matchState.value = matchState.value?.copy(recommendUsers = data.recommendList)
            }

            matchState.value = matchState.value?.copy(
                shouldShowRecommendData = (data.userList?.size ?: 0) < data.limit
            )

            //如果全量更新
            if (refresh) {
                userList.addAll(data.userList ?: emptyList())
            }
            //如果增量更新
            else {
                val oldList = matchState.value?.likeUsers ?: emptyList()
                userList.addAll(oldList.toMutableList())
                // Items are matched through ListItemIdSelector, so the key is userId.
                userList.addAllNoDuplicated(data.userList ?: emptyList(), ListItemIdSelector)
            }

            matchState.value = matchState.value?.copy(likeUsers = userList)

            // A short page leaves page unchanged, so the next loadMore asks for the same page
            // again.
            if ((data.userList?.size ?: 0) == data.limit) {
                page = data.page
            }
        }

        if (result is Result.Failure) {
            likeResult.value = result.error
            showError(result.error)
        }
    }


    fun refresh(latitude: String, longitude: String) {
        viewModelScope.launchInScope {
            // Reset inside the coroutine, just before the request, so it fetches page 1.
            page = 0
            doRealRefresh(true, latitude, longitude)
        }
    }

    fun updateLikeStatus(userId: Long, isRecommend: Boolean) {
        if (isRecommend) {
            // Copies the list, replaces the matched user with isSayHi = true and publishes a new
            // list; an unknown userId changes nothing.
            val likeUsers = (matchState.value?.recommendUsers ?: emptyList()).toMutableList()
            likeUsers.find { it.userId == userId }?.let {
                likeUsers[likeUsers.indexOf(it)] = it.copy(isSayHi = true)
                matchState.value = matchState.value?.copy(recommendUsers = likeUsers.toList())
            }
        } else {
            val likeUsers = (matchState.value?.likeUsers ?: emptyList()).toMutableList()
            likeUsers.find { it.userId == userId }?.let {
                likeUsers[likeUsers.indexOf(it)] = it.copy(isSayHi = true)
                matchState.value = matchState.value?.copy(likeUsers = likeUsers.toList())
            }
        }
    }

}
