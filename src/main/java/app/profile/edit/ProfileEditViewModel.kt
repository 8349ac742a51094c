/*
 * Holds the state of the profile edit screen in LiveData and keeps it in step with the server. The
 * setters change one field of the loaded user by replacing it with a copy. saveProfiles later
 * sends every editable field of that copy in one request. Hobbies are built by merging two lists
 * from one server response, and tag names are cached after their first non-empty load. Avatar,
 * tag, hobby, voice and emotion Q&A updates are handed to job classes.
 */
package app.profile.edit

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.message.runRequest
import app.error.PlainException
import app.json.appGson
import app.model.copy
import app.result.Result
import app.model.EmotionalQAInDetail
import app.model.Hobby
import app.model.PhotoInfo
import app.model.ProfileApi
import app.model.UserInfoRich
import app.model.UserSetting
import app.user.detail.UserApi
import kotlinx.coroutines.launch

class ProfileEditViewModel : ViewModel() {
    /** 用户信息 */
    val userInfo = MutableLiveData<UserInfoRich>()
    /** 宣言选项列表 */
    val tagOptions = MutableLiveData<List<PhotoInfo>>()

    /** 宣言列表 */
    val tagNames = MutableLiveData<List<String>>()
    /** 兴趣爱好列表 */
    val hobbyList = MutableLiveData<List<Hobby>>()
    val albums = MutableLiveData<List<EmotionalQAInDetail>>()
    /** 通用配置 */
    val configs = MutableLiveData<UserSetting>()
    val statusInfo = MutableLiveData<AuthItemInfo?>()
    val authStatusInfo = MutableLiveData<AuthStatusInfo?>()

    val saveStatus = MutableLiveData<VoiceSloganInfo>()

    // 宣言相关
    var tags = emptyList<String>() //全部宣言列表

    // 兴趣相关
    var hobbies: List<Hobby>? = null

    /**
     * 获取用户的全部宣言，已加载过则直接返回缓存
     */
    suspend fun loadTags(): List<String> {
        // Only a non-empty list counts as cached, so an empty or failed load is tried again on the
        // next call.
        if (tags.isNotEmpty()) return tags
        // A failed request gives an empty list through getOrNull, and entries whose tag is null
        // are dropped.
        tags = runRequest {
            ProfileApi.api().tagList(it)
        }.getOrNull()?.tags?.mapNotNull { it.tag } ?: emptyList()
        return tags
    }

    /**  刷新头像 */
    fun refreshAvatar(avatar: String) {
        viewModelScope.launch {
            // If no user is loaded yet, the value stays null and the avatar is not kept.
            userInfo.value = userInfo.value?.copy(avatarUrl = avatar)
        }
    }

    /**  刷新兴趣爱好 */
    suspend fun refreshHobbies() {
        // Does nothing until a user has been loaded.
        val hasUser = userInfo.value ?: return
        val getTitanInfo = runRequest { UserApi.api().getTitanInfo(it) }
        if (getTitanInfo is Result.Success) {
            val hobbies = ArrayList<Hobby>()
            val tan = getTitanInfo.value
            // The user's own interests come first, so their selections win when both lists share
            // an sn.
            tan.userInfo.interestList?.let {
                hobbies.addAll(it)
            }
            // An editable hobby is appended only if its sn is not already present. For example,
            // interests [A] and editable [A, B] give [A, B].
            tan.hobbiesEdit?.let {
                it.forEach { hb ->
                    if (hobbies.firstOrNull { hbi -> hbi.sn == hb.sn } == null) {
                        hobbies.add(hb)
                    }
                }
            }
            // Only a successful response replaces the list, so a failed request leaves the shown
            // hobbies unchanged.
            hobbyList.value = hobbies
        }
    }

    /**  保存编辑之后的信息 */
    suspend fun saveProfiles(): Result<Any> {
        // Fails at once, without a request, when there is no user to save.
        val hasUser = userInfo.value ?: return Result.Failure(PlainException("保存失败"))
        // Null text fields are sent as empty strings and age is sent as it is, so the whole
        // profile is submitted every time.
        return runRequest {
            ProfileApi.api().modifyInfo(
                it,
                nickname = hasUser.nickname ?: "",
                age = hasUser.age,
                weight = hasUser.weight ?: "",
                height = hasUser.height ?: "",
                region = hasUser.region ?: "",
                education = hasUser.education ?: "",
                occupation = hasUser.occupation ?: "",
                about = hasUser.about ?: "",
                interest = hasUser.interests ?: "",
                impressions = hasUser.impressions ?: "",
                astrology = hasUser.astrology ?: "",
                relationship_status = hasUser.relationshipStatus ?: "",
                annual_income = hasUser.annualIncome ?: ""
            )
        }
    }

    fun setNickname(nickname: String) {
        val old = userInfo.value ?: return
        // Each setter swaps in a copy so observers of userInfo are notified. Setters are ignored
        // before a user is loaded, and nothing reaches the server until saveProfiles.
        userInfo.value = old.copy(nickname = nickname)
    }

    fun setAge(age: Int) {
        val old = userInfo.value ?: return
        userInfo.value = old.copy(age = age)
    }

    fun setOccupation(occupation: String) {
        val old = userInfo.value ?: return
        userInfo.value = old.copy(occupation = occupation)
    }

    fun setAnnualIncome(annualIncome: String) {
        val old = userInfo.value ?: return
        userInfo.value = old.copy(annualIncome = annualIncome)
    }

    fun setRelationshipStatus(relationshipStatus: String) {
        val old = userInfo.value ?: return
        userInfo.value = old.copy(relationshipStatus = relationshipStatus)
    }

    fun setAstrology(astrology: String) {
        val old = userInfo.value ?: return
        userInfo.value = old.copy(astrology = astrology)
    }

    fun setHeight(height: String) {
        val old = userInfo.value ?: return
        userInfo.value = old.copy(height = height)
    }

    fun setWeight(weight: String) {
        val old = userInfo.value ?: return
        userInfo.value = old.copy(weight = weight)
    }

    fun setEducation(education: String) {
        val old = userInfo.value ?: return
        userInfo.value = old.copy(education = education)
    }

    fun setSlogan(slogan: String) {
        val old = userInfo.value ?: return
        userInfo.value = old.copy(slogan = slogan)
    }

    /**
     * 更新一项兴趣的已选内容: the hobby [sn] takes [selected] as its chosen items; the list is shown
     * at once and the whole interest list is submitted (the profile is read again after a save).
     */
    suspend fun updateHobbyList(sn: String, selected: List<String>) {
        // Only the hobby whose sn matches gets the new selection; its icon, title and items are
        // kept.
        val choose = { h: Hobby -> if (h.sn == sn) Hobby(h.iconUrl, h.title, h.sn, h.hobbyItems, selected) else h }
        // The cached list is updated too, but it stays null if it was never filled.
        hobbies = hobbies?.map(choose)
        // The list on screen is preferred, with the cache as fallback. If both are missing, an
        // empty list is shown and submitted.
        val list = (hobbyList.value ?: hobbies).orEmpty().map(choose)
        hobbyList.value = list
        // The whole list, serialized to JSON, is passed to the job, not just the changed hobby.
        SaveHobbiesJob(this, appGson().toJson(list)).run(Unit)
    }

    /** 刷新情感问答: only the answers (albums) are read again, in the view model's scope. */
    fun refreshEmotionQa() {
        // Launched in the view model's scope so the caller needs no coroutine and the work stops
        // when the view model is cleared.
        viewModelScope.launch { RefreshEmotionQaJob(this@ProfileEditViewModel).run() }
    }

    /** 刷新语音签名: the voice and its audit state, read again after the upload page. */
    suspend fun refreshVoice() {
        RefreshSloganJob(this).run(Unit)
    }

    /** 更新头像: [avatar] is the path the upload gave back. */
    suspend fun updateAvatar(avatar: String): Result<Any> = runRequest { UpdateAvatarJob(avatar).run(it) }

    /** 提交宣言: [tags] is the quoted array of tag names the editor builds, e.g. ["a","b"]. */
    suspend fun submitTags(tags: String): Result<Any> = runRequest { SubmitTagsJob(tags).run(it) }
}
