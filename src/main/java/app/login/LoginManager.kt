package app.login

import android.util.Log

import app.chat.message.executeRequest
import app.chat.message.runRequest
import app.crash.Analytics
import app.crash.LoginType
import app.error.CodeException
import app.home.coroutine.PlaygroundUtils
import app.im.domain.entity.Gender
import app.im.domain.entity.UserProfile
import app.model.LoginApi
import app.model.LoginResponse
import app.model.ProfileApi
import app.model.UserProps
import app.profile.edit.AuthStatusInfo
import app.profile.edit.NotReadyReasonResp
import app.profile.edit.TitanProfileResp
import app.user.detail.UserApi
import app.util.LoginReport
import app.util.LoginStorage
import app.util.ReportTypeMapper
import app.util.createCoroutineScope
import app.util.launchInScope
import app.util.reportError
import app.util.reportErrorUnlessIgnored
import kotlinx.coroutines.Dispatchers
import app.debug.DebugFlags
import lib.meta.ApiError
import lib.meta.Result

object LoginManager {

    private var cachedSid: String? = null

    private var cachedUid: Long? = null

    private var userProps: UserProps? = null

    val userLevel: Int get() = userProps?.coin ?: 0

    val userScore: Int get() = userProps?.freeCallMinutesLeft ?: 0

    private var loginConfig: NotReadyReasonResp? = null

    var uuidGetter: (suspend () -> String)? = null

    var loginStateListener: ((hasLoggedIn: Boolean) -> Unit)? = null

    var userInfoListener: ((TitanProfileResp) -> Unit)? = null

    private var userInfo: TitanProfileResp? = null

    private var userState: AuthStatusInfo? = null

    private var hasLoggedIn = false

    /**
     * Evaluated once per process on first read, so a saveLoginTime call after that read does not
     * change its value.
     */
    val lastLoginCheck by lazy {
        LoginStorage.instance.getLoginStore()
            .getLong("last_login_time", -1L) != -1L
    }

    // the stored sid is read on every call while nothing is cached
    val sidOrNull
        get() = cachedSid ?: LoginStorage.instance.getLoginStore().getString("sid", null)

    /**
     * A set, so adding the same listener instance twice registers it once.
     */
    val recommendListeners by lazy {
        mutableSetOf<(UserProps?) -> Unit>()
    }

    /**
     * Throws IllegalArgumentException if uuidGetter was never set; both login calls invoke this
     * before sending the request.
     */
    suspend fun getUuid(): String {
        val getter = uuidGetter
        requireNotNull(getter) { "uuidGetter can not be null" }
        return getter()
    }

    suspend fun getLoginInfo(): Result<TitanProfileResp> {
        val result = executeRequest { UserApi.getApi().getTitanInfo(it) }
        if (result is Result.Success) {
            val profile = result.value
            this@LoginManager.userInfo = profile
            cachedUid = profile.userInfo.userId
            userProps = profile.props
            userState = profile.authStatusInfo

            profile.strategy.recommendEnabled.let { enabled ->
                if (DebugFlags.debugEnabled) {
                    Log.d(
                        "PLAYGROUND",
                        "setNeedShowRecommend -> $enabled now is ${PlaygroundUtils.recommendEnabled}"
                    )
                }
                // only ever switched on here
                if (enabled) {
                    PlaygroundUtils.recommendEnabled = enabled
                }
            }
            loginConfig = profile.notReadyReason
            // Props listeners run after every cached field is updated and before userInfoListener,
            // so both see the new state.
            notifyPropsChanged()
            userInfoListener?.invoke(profile)
        }
        if (result is Result.Failure) {
            val e = result.error
            if (DebugFlags.loginLogEnabled) {
                Log.e("LOGIN", "refresh user profile error[${e.javaClass.simpleName}]: ${e.message}", null)
            }
        }
        return result
    }

    fun saveLoginTime() {
        LoginStorage.instance.getLoginStore().putLong("last_login_time", System.currentTimeMillis())
    }


    private fun notifyPropsChanged() {
        recommendListeners.forEach {
            it.invoke(userProps)
        }
    }

    fun notifyLoginState(hasLoggedIn: Boolean) {
        loginStateListener?.invoke(hasLoggedIn)
    }



    /**
     * Only a CodeException with that code skips reportErrorUnlessIgnored; every other error,
     * including other CodeException codes, goes through it.
     */
    fun ApiError.onAuthError() {
        when (this) {
            is CodeException -> {
                // error code 60015 is reported separately
                if (code == 60015) {
                    reportError(this, true)
                    return
                }
            }
        }
        reportErrorUnlessIgnored(this)
    }

    suspend fun refreshProps(): Result<UserProps> {
        val result = executeRequest { ProfileApi.loadApi().fetchProps(it) }.mapSuccess {
            it.userProps
        }
        if (result is Result.Success) {
            userProps = result.value
            notifyPropsChanged()
        }
        if (result is Result.Failure) {
            val e = result.error
            if (DebugFlags.loginLogEnabled) {
                Log.e("LOGIN", "refresh props error[${e.javaClass.simpleName}]: ${e.message}", null)
            }
        }
        return result
    }


    val userProfile
        get() = userInfo?.userInfo

    /**
     * Falls back to 1 when no profile is loaded, so isMale is true and isFemale false until
     * getLoginInfo succeeds.
     */
    fun getGender() = userProfile?.sex ?: 1

    fun isMale() = getGender() == 1

    /**
     * The cached value wins; otherwise the stored uid is read, with -1 meaning none was saved.
     */
    fun getUid(): Long? {
        return cachedUid ?: kotlin.run {
            LoginStorage.instance.getLoginStore().getLong("uid", -1L).let {
                if (it == -1L) null else it
            }
        }
    }

    fun setUid(uid: Long) {
        cachedUid = uid
        LoginStorage.instance.getLoginStore().putLong("uid", cachedUid ?: -1L)
    }

    fun isVerified(): Boolean = userProps?.isAuth ?: false

    fun isFemale() = getGender() == 2

    //phone login start
    suspend fun getSmsCode(
        phone: String,
        areaCode: String,
        type: Int
    ): Result<Any> = runRequest {
        LoginApi.loadApi().sendSmsCode(phone, areaCode, type)
    }

    suspend fun titanMobileLogin(
        phone: String,
        smsCode: String,
        areaCode: Int,
        oemId: Int,
        channelId: String
    ): Result<LoginResponse> = runRequest {
        OdinLoginApi.getApi()
            .loginByPhone(
                getUuid(),
                phone,
                smsCode,
                areaCode,
                oemId,
                0L,
                channelId
            )
    }.onSuccess { res ->
        cachedUid = res.userId
        cachedSid = res.sid
        // A missing userId is stored as -1, the same marker getUid treats as no uid, so getUid
        // then returns null.
        LoginStorage.instance.getLoginStore().putLong("uid", res.userId ?: -1)
        LoginStorage.instance.getLoginStore().putString("sid", res.sid)
        val type = LoginType.Mobile
        Analytics.logEvent("af_login", ReportTypeMapper(type))
        // The login report runs in its own scope on Dispatchers.Default, apart from the caller's
        // coroutine.
        createCoroutineScope(Dispatchers.Default).launchInScope {
            LoginReport(type)
        }
    }
    //phone login end

    //wechat login
    suspend fun wechatAuth(
        wxCode: String,
        oemId: Int
    ): Result<LoginResponse> {
        // Unlike the phone login, no analytics event or login report is sent here.
        return runRequest {
            OdinLoginApi.getApi()
                .loginByWechat(
                    getUuid(),
                    wxCode,
                    oemId
                )
        }.onSuccess { res ->
            cachedSid = res.sid
            LoginStorage.instance.getLoginStore().putString("sid", cachedSid)
            cachedUid = res.userId
            LoginStorage.instance.getLoginStore().putLong("uid", cachedUid ?: -1L)
        }
    }

    /**
     * Null until getLoginInfo has succeeded. Unlike getGender, a sex other than 1 or 2 maps to
     * Gender.UNKNOWN rather than male, and missing prices become 0.
     */
    fun buildUserProfile(): UserProfile? = userProfile?.let { profile ->
        val utypeDefault = if (profile.sex == 1) {
            Gender.MALE
        } else if (profile.sex == 2) {
            Gender.FEMALE
        } else Gender.UNKNOWN

        UserProfile(
            userId = profile.userId,
            nickname = profile.nickname ?: "",
            avatarUrl = profile.avatarUrl ?: "",
            sex = utypeDefault,
            age = profile.age,
            videoBgUrl = profile.videoBackgroundUrl,
            isVip = profile.isVip,
            isOnline = true,
            isNameAuth = profile.isNameAuth,
            isHumanAuth = profile.isHuman,
            isMobileAuth = profile.isMobileAuth,
            videoPrice = profile.settings?.realVideoPrice ?: 0,
            voicePrice = profile.settings?.realVoicePrice ?: 0
        )
    }

}
