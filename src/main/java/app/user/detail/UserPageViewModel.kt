package app.user.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.message.runOnContext
import app.result.Result
import app.model.PhotoInfo
import app.model.UserInfoRich
import app.relationship.RelationshipApi
import app.util.launchInScope
import app.util.showError

class UserPageViewModel : ViewModel() {
    /**
     * Stays 0 until initData is called.
     */
    private var userId = 0L
    private val pageResult = MutableLiveData<UserDetailResp>()

    /** The whole page response (tabs, black-list state), as loaded last. */
    val chatInfo: LiveData<UserDetailResp?> = pageResult
    val pageInfo: LiveData<UserInfoRich?> = Transformations.map(pageResult) { it?.userInfoRich }

    init {
        Transformations.map(pageResult) { it?.giftRecords }
    }

    val pageItems: LiveData<List<PhotoInfo>?> = Transformations.map(pageResult) { it?.albumPhotoList }
    val isLike = MutableLiveData<Boolean?>()
    val nextUserId = MutableLiveData(0L)
    val isLocked = MutableLiveData<Boolean?>()

    /** Greeted (or already in contact): the page offers chat instead of say-hi. */
    val sayHiStatus: LiveData<Boolean> = Transformations.map(isLocked) { it == true }
    private var source: String = ""

    suspend fun getData() {
        val response = runOnContext {
            UserApi.getApi().getTitanDetail(it, userId, source)
        }
        if (response is Result.Success) {
            applyPageInfo(response.value)
        }
        if (response is Result.Failure) {
            response.error.showError()
        }
    }

    /**
     * Supplied data is applied without storing source. Only the fetch path stores it,
     * before getData reads it.
     */
    fun initData(userId: Long, data: UserDetailResp?, source: String) {
        this.userId = userId
        if (data != null) {
            applyPageInfo(data)
        } else {
            viewModelScope.launchInScope {
                this@UserPageViewModel.source = source
                getData()
            }
        }
    }

    // Toggles the like state; an unknown state counts as not liked.
    suspend fun like(): Result<Boolean> {
        return if (isLike.value != true) {
            val response = runOnContext {
                RelationshipApi.default().like(it, userId.toString())
            }
            // A failed call leaves isLike unchanged and returns the response as is.
            if (response is Result.Success) {
                isLike.value = true
                Result.Success(true)
            } else response as Result<Boolean>
        } else {
            val response = runOnContext {
                RelationshipApi.default().unlike(it, userId)
            }
            if (response is Result.Success) {
                isLike.value = false
                Result.Success(false)
            } else response as Result<Boolean>
        }
    }

    /** Opens the next recommended user (next_user_id of the last response) in this page. */
    fun loadNext() {
        val next = nextUserId.value ?: 0L
        if (next > 0L) initData(next, null, source)
    }

    fun reload() {
        // Refetches with an empty source, which replaces the stored one.
        initData(userId, null, "")
    }

    private fun applyPageInfo(data: UserDetailResp) {
        // Set first so pageInfo and pageItems map from the new response.
        pageResult.value = data
        isLike.value = data.userInfoRich.isLike
        // Locked when any of isSayHi, isContact or isFriend is set.
        isLocked.value = data.userInfoRich.isSayHi || data.userInfoRich.isContact || data.userInfoRich.isFriend
        nextUserId.value = data.nextUserId
    }
}
