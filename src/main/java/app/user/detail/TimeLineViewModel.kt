/*
 * Keeps one user's feed timeline in LiveData and loads it a page at a time from FeedsApi. refresh
 * sets pageIndex to 0 and replaces the list; loadMore adds to the current list. Merges are keyed
 * by item id. thumbUp calls the like or unlike API, and only when that succeeds does it update the
 * matching item on this side.
 */
package app.user.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.message.runApiCall
import app.discover.feed.FeedItem
import app.discover.feed.FeedResponse
import app.discover.feed.FeedsApi
import app.util.addAllNoDuplicated
import app.util.showError
import core.error.ApiError
import app.result.Result
import kotlinx.coroutines.launch

class TimeLineViewModel : ViewModel() {

  /**
   * Last page number loaded, where 0 means none has been loaded yet.
   */
  var pageIndex = 0
  val timelineItems = MutableLiveData<List<FeedItem>>(emptyList())


  suspend fun doRealRefresh(userId: Long, refresh: Boolean) {
    val result = runApiCall {
      // Asks for the page after pageIndex, so after a refresh (pageIndex 0) this fetches page 1.
      FeedsApi.getApi().userFeedList(it, userId, pageIndex + 1)
    }
    if (result is Result.Success) {
      val res: FeedResponse = result.data
      val lst = if (refresh) ArrayList<FeedItem>()
      else
        timelineItems.value?.toMutableList() ?: ArrayList()
      lst.addAllNoDuplicated(res.list ?: emptyList()) {
        it.id
      }
      timelineItems.value = lst.toList()
      // When the server reports no more pages, pageIndex is left as it is, so the next loadMore
      // asks for the same page again.
      if (res.hasMorePages()) {
        pageIndex = res.page
      }
    }
    if (result is Result.Failure) {
      result.error.showError()
    }
  }

  fun loadMore(userId: Long) {
    viewModelScope.launch {
      doRealRefresh(userId, false)
    }
  }

  fun refresh(userId: Long) {
    viewModelScope.launch {
      pageIndex = 0
      doRealRefresh(userId, true)
    }
  }


  //点赞，取消点赞
  fun thumbUp(targetId: Long, thumbUp: Boolean) {
    viewModelScope.launch {
      val confirmED: Result<Any> = if (!thumbUp) {
        runApiCall {
          FeedsApi.getApi().unlike(it, targetId)
        }
      } else {
        runApiCall {
          FeedsApi.getApi().like(it, targetId)
        }
      }
      // The first element of the pair is read as the error, and null is taken as success.
      val err = confirmED.toPair().first as ApiError?
      if (err != null) {
        err.showError()
      } else {
        updateLikeState(targetId, thumbUp)
      }
    }
  }

  fun updateLikeState(targetId: Long, thumbUp: Boolean) {
    val lst = timelineItems.value?.toMutableList() ?: ArrayList()
    val item: FeedItem? = lst.firstOrNull {
      it.id == targetId
    }
    if (item != null) {
      // A new FeedItem replaces the old one in a copied list, so observers get a new list. On
      // unlike the count stops at zero: 5 becomes 4, and 0 stays 0.
      lst[lst.indexOf(item)] = FeedItem(
          item.id, item.userInfo, item.releaseTime, item.content,
          if (thumbUp) item.thumbUpCount + 1
          else Math.max(item.thumbUpCount - 1, 0L),
          thumbUp, item.viewCounts, item.images, item.videoUrls
      )
      timelineItems.value = lst.toList()
    }
  }


}
