/*
 * Holds the profile screen's state in separate LiveData fields, filled from one login-info
 * response and from separate wealth and clock-in requests. refresh and refreshAsync fetch login
 * info and, on success, hand it to applyRefreshData, which spreads the response across the fields
 * and then sends the built user profile to the user repo. Each request writes only its own fields
 * on success, and a failure leaves every field unchanged. LiveData values must be set on the main
 * thread, so the suspend variants must be called from it.
 */
package app.profile.edit

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.ComponentLocator
import app.chat.NoOpCallback
import app.chat.message.chatApiRequest
import app.chat.repo.SetUserInfoAction
import app.chat.repo.UserRepoImpl
import app.result.Result
import app.login.LoginManager
import app.model.EmotionalQAInDetail
import app.model.Hobby
import app.model.PhotoInfo
import app.model.UserInfoRich
import app.model.UserProps
import app.model.UserSetting
import app.model.VideoInfo
import app.playground.CheckInDetailResp
import app.playground.PlaygroundApi
import app.profit.withdraw.ProfitApi
import app.profit.withdraw.ProfitInfo
import kotlinx.coroutines.launch

class UserViewModel : ViewModel() {
    val userProfile = MutableLiveData<UserInfoRich?>()
    val taskList = MutableLiveData<List<PhotoInfo>?>()
    val bannerList = MutableLiveData<List<VideoInfo>?>()
    val signInDays = MutableLiveData<Int?>()
    val taskCount = MutableLiveData<Int?>()
    val pageCount = MutableLiveData<Int?>()
    val signInInfo = MutableLiveData<UserProps?>()
    val walletInfo = MutableLiveData<UserSetting?>()
    val tags = MutableLiveData<List<String>?>()
    val orders = MutableLiveData<List<Hobby>?>()
    val records = MutableLiveData<List<EmotionalQAInDetail>?>()
    val taskRewardNote = MutableLiveData<TaskRewardsNote?>()

    /**
     * Null props count as false, and distinctUntilChanged emits only when the flag flips, not on
     * every refresh.
     */
    val hasSignedIn = signInInfo.map { info ->
        info?.isVip ?: false
    }.distinctUntilChanged()

    /**
     * Gives true when a note exists and at least one of its four fields is non-empty, for example
     * only voiceSlogan set; a null note gives false.
     */
    fun hasRewardNote() =
        taskRewardNote.value?.run {
            !(videoBackground.isNullOrEmpty()
                    && profileComplete.isNullOrEmpty()
                    && uploadPhoto.isNullOrEmpty()
                    && voiceSlogan.isNullOrEmpty())
        } ?: false

    val profitInfo = MutableLiveData<AuthStatusInfo?>()

    /** The unread chat messages counted on the home badge; 0 hides the badge. */
    val unreadVisible = MutableLiveData(0)

    val signInResult = MutableLiveData<CheckInDetailResp?>()

    /**
     * A null response changes nothing; walletInfo, tags, orders and records all come from the
     * nested userInfo.
     */
    fun applyRefreshData(resp: TitanProfileResp?) {
        resp?.run {
            userProfile.value = userInfo
            taskList.value = photoList
            signInDays.value = likeNum
            taskCount.value = likeMeNum
            pageCount.value = friendNum
            signInInfo.value = props
            walletInfo.value = userInfo.settings
            tags.value = userInfo.tagList
            orders.value = userInfo.interestList
            records.value = userInfo.loveAnswerList
            profitInfo.value = authStatusInfo
            taskRewardNote.value = taskRewardsNote
            bannerList.value = videoList
            // This throws IllegalStateException when no profile can be built, but only after every
            // field above is already assigned.
            val profile = checkNotNull(LoginManager.instance.buildUserProfile())
            // 更新用户信息
            if (ComponentLocator.getGlobalComponent() != null) {
                // The cast throws ClassCastException if the repo is any other implementation.
                val repo = ComponentLocator.getUserRepo() as UserRepoImpl
                // runs now if the repo is ready, otherwise queues the action
                repo.runWhenReady(SetUserInfoAction(repo, profile, NoOpCallback))
            }
        }
    }

    fun refresh() {
        viewModelScope.launch {
            refreshAsync()
        }
    }

    /**
     * Returns the Result unchanged, so callers can still inspect a failure.
     */
    suspend fun refreshAsync() =
        LoginManager.instance.fetchLoginInfo().apply {
            if (this is Result.Success) {
                applyRefreshData(this.data)
            }
        }

    @JvmField val profitData = MutableLiveData<ProfitInfo?>()

    fun refreshProfitData() {
        viewModelScope.launch {
            // This is the fire-and-forget form of refreshProfitDataAsync, started in
            // viewModelScope.
            chatApiRequest { ProfitApi.getApi().getWealthInfo(it) }.apply {
                if (this is Result.Success) {
                    profitData.value = (this.data)
                }
            }
        }
    }

    suspend fun refreshProfitDataAsync() =
        chatApiRequest { ProfitApi.getApi().getWealthInfo(it) }.apply {
            if (this is Result.Success) {
                profitData.value = (this.data)
            }
        }

    /**
     * Only signInResult is updated; the sign-in fields filled by applyRefreshData stay as they
     * were.
     */
    suspend fun refreshSignInDataAsync() =
        chatApiRequest { PlaygroundApi.default().fetchClockInDetail(it) }.apply {
            if (this is Result.Success) {
                signInResult.value = (this.data)
            }
        }
}
