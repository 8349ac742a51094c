package app.me.relationship

import android.content.Context
import android.location.Location
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.message.runApiCall
import app.home.coroutine.LocationSource
import app.model.UserInfo
import app.model.UserInfoPageResp
import app.api.ApiResponse
import retrofit2.Call
import app.pay.PaymentManager
import app.relationship.RelationshipApi
import app.router.RouterHolder
import app.util.addAllNoDuplicated
import app.util.showError
import core.error.ApiError
import kotlinx.coroutines.launch

/**
 * The "who likes me" list (sns/like_me_list), page by page, and the greeting sent from it.
 */
open class WhoLikeMeViewModel : ViewModel() {
    val likeList = MutableLiveData<List<UserInfo>>()
    val error = MutableLiveData<ApiError?>()

    /** The last page taken in full; the next load asks for the one after it. */
    var page = 0

    fun refresh() {
        viewModelScope.launch {
            page = 0
            load(true)
        }
    }

    fun loadMore() {
        viewModelScope.launch { load(false) }
    }

    private suspend fun load(isRefresh: Boolean) {
        val result = runApiCall { sid -> doCallApi(sid, page + 1) }
        result.onSuccess { resp ->
            val users = resp.userList.orEmpty()
            // A refresh replaces the list; a further page is appended, users already listed once.
            val list = if (isRefresh) mutableListOf() else likeList.value.orEmpty().toMutableList()
            list.addAllNoDuplicated(users) { it.userId }
            error.value = null
            likeList.value = list
            // A short page is asked for again next time.
            if (resp.limit <= 0 || users.size >= resp.limit) page = resp.page
        }
        result.onFailure {
            error.value = it
            it.showError()
        }
    }

    /** The request of one page (sns/like_me_list); a subclass may ask another list. */
    open suspend fun doCallApi(sid: String, page: Int): Call<ApiResponse<UserInfoPageResp>> =
        RelationshipApi.default().likeMeList(sid, page)

    /**
     * Greets userInfo (sns/say_hi, paid when the server asks for it); on success the user's row
     * shows as greeted.
     */
    suspend fun sayHi(context: Context, userInfo: UserInfo, location: Location?) {
        val result = PaymentManager.sendLocation(
            context, RouterHolder.getInstance(), userInfo.userId, LocationSource.RECOMMEND,
            location?.latitude?.toString(), location?.longitude?.toString()
        )
        result.onFailure { it.showError() }
        result.onSuccess {
            val list = likeList.value?.toMutableList() ?: return@onSuccess
            val index = list.indexOfFirst { it.userId == userInfo.userId }
            if (index >= 0) {
                val old = list[index]
                // Every field is the old one's but isSayHi (bit 0x100 of the first mask).
                list[index] = UserInfo.copy(
                    old, 0L, null, null, 0, 0, false, false, false, true, false, 0, null, null, false, false, null,
                    null, null, null, null, null, null, null, false, false, false, false, null, 0, null, false, 0, 0,
                    null, null, null, 0x100.inv(), -1
                )
                likeList.value = list
            }
        }
    }
}
