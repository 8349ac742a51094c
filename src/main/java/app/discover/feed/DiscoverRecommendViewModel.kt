/*
 * Holds the discover feed list in LiveData, loads it page by page from the feed API, and patches
 * single items when a user is greeted or a feed is liked. recommendData merges the feed list with
 * the layout config's banner items through FeedsCombiner. Loading calls doCallApi with pageIndex +
 * 1 inside runRequest, then either replaces the list or appends to it, keyed by FeedIdSelector.
 * Every update builds a fresh list and posts it, so the list an observer already holds is never
 * changed in place.
 */
package app.discover.feed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.message.runRequest
import core.error.ApiError
import app.model.copy
import app.result.Result
import app.util.AppLayoutConfig
import app.util.FeedItem as BannerItem
import app.util.addAllNoDuplicated
import app.util.combineWith
import app.util.showError
import kotlinx.coroutines.launch
import kotlin.math.max

open class DiscoverRecommendViewModel : ViewModel() {
    data class Data(val banners: List<BannerItem>, val feeds: List<FeedItem>)

    /**
     * Last page loaded. The next request asks for pageIndex + 1, so 0 makes the first request page
     * 1.
     */
    var pageIndex = 0

    val stateLiveData = MutableLiveData<ApiError>()
    val feedsLiveData = MutableLiveData<List<FeedItem>>()
    val recommendData =
        feedsLiveData.combineWith(AppLayoutConfig.itemsLive, FeedsCombiner)

    /**
     * Overridable request step. doRealRefresh passes the sid from runRequest as tag.
     */
    open suspend fun doCallApi(tag: String, page: Int) = FeedsApi.getApi().feedList(tag, page)

    fun changeToSayStatus(userId: Long) {
        viewModelScope.launch {
            val currentList = feedsLiveData.value?.toMutableList() ?: mutableListOf()

            val fromList = currentList.firstOrNull { it.userInfo.userId == userId }
            if (fromList != null) {
                val userInfo = fromList.userInfo
                if (userInfo != null) {
                    // Already greeted: nothing is posted.
                    if (userInfo.isSayHi) {
                        return@launch
                    }
                    val newInfo = userInfo.copy(
                        isSayHi = true
                    )

                    // Every feed from the same user gets the new info, not only the first match.
                    // Two posts by one user both become isSayHi.
                    val newList = currentList.map {
                        if (it.userInfo.userId == userId) {
                            it.copy(userInfo = newInfo)
                        } else it
                    }

                    feedsLiveData.postValue(newList)
                }
            }

        }
    }

    /**
     * A failure only shows the error and leaves both the list and pageIndex as they were.
     */
    suspend fun doRealRefresh(isRefresh: Boolean) {
        when (val result = runRequest { sid ->
            doCallApi(
                sid,
                pageIndex + 1
            )
        }) {


            is Result.Failure -> showError(result.error)
            is Result.Success -> {
                val response = result.value
                // A refresh starts from an empty list, while a load-more appends to the current
                // value.
                val currentList = if (isRefresh) {
                    mutableListOf()
                } else {
                    feedsLiveData.value?.toMutableList() ?: mutableListOf()
                }
                currentList.addAllNoDuplicated(response.list ?: emptyList(), FeedIdSelector)
                val listCopy = currentList.toList()
                feedsLiveData.postValue(listCopy)
                // pageIndex moves only while more pages remain. With pageIndex 2 and a last page
                // of 3, it stays 2, so the next load asks for page 3 again.
                if (response.hasMorePages()) {
                    this.pageIndex = response.page
                }
            }
        }
    }

    /**
     * Like adds one. Unlike subtracts one, floored at zero, so 0 stays 0 and 5 becomes 4. An
     * unknown feedId, or a feed already in that state, posts nothing.
     */
    fun updateLikeCount(feedId: Long, like: Boolean) {
        val currentFeedList = feedsLiveData.value?.toMutableList() ?: mutableListOf()
        val fromList = currentFeedList.firstOrNull { it.id == feedId }
        if (fromList != null && fromList.userIsThumbUp != like) {
            val newFeed = fromList.copy(
                thumbUpCount = if (like) fromList.thumbUpCount + 1 else max(
                    fromList.thumbUpCount - 1, 0L
                ),
                userIsThumbUp = like
            )
            // The new feed replaces the old one at the same index, so the order is kept.
            val index = currentFeedList.indexOf(fromList)
            currentFeedList.set(index, newFeed)
            val listCopy = currentFeedList.toList()
            feedsLiveData.postValue(listCopy)
        }
    }

    /**
     * Key used to match feeds when a new page is merged in.
     */
    private object FeedIdSelector : (FeedItem) -> Long {
        override fun invoke(p1: FeedItem): Long = p1.id
    }

    private object FeedsCombiner :
        (List<FeedItem>?, List<BannerItem>?) -> Data {
        override fun invoke(
            p1: List<FeedItem>?,
            p2: List<BannerItem>?,
        ): Data {
            // The arguments are swapped into Data's order: banners first (p2), then feeds (p1). A
            // missing source becomes an empty list.
            return Data(p2 ?: emptyList(), p1 ?: emptyList())
        }
    }

}
