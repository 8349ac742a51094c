/*
 * Holds the signed-in account's state in one object and keeps it in step with the server. The
 * session id and uid live in UserSession and are reached through two private delegating
 * properties. The loaded profile, props, auth status and not-ready reason are kept here.
 * getLoginInfo and refreshProps fill these fields on success and then call the props listeners,
 * and getLoginInfo also calls userInfoListener; logout clears them and tells both the props
 * listeners and loginStateListener. Mobile and WeChat login only save the returned sid and uid, so
 * the profile stays empty until getLoginInfo runs.
 */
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
import app.model.AuthResp
import app.model.LoginApi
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
import core.error.ApiError
import app.result.Result

/**
 * The signed-in account: the session (sid, uid, kept by UserSession), the profile and props the
 * server returns, SMS/mobile and WeChat login, logout. Java reaches it as LoginManager.instance,
 * INSTANCE, Companion or the static members.
 */
object LoginManager {

    /**
     * instance, Companion and getInstance all return this same object, so Java code written
     * against any of these forms reaches the one shared state.
     */
    @JvmField
    val instance: LoginManager = this

    @JvmField
    val Companion: LoginManager = this

    @JvmStatic
    fun getInstance(): LoginManager = this

    /**
     * Has no field of its own: reads and writes go straight to UserSession.sid, so the value is
     * shared with anything else that uses UserSession.
     */
    private var cachedSid: String?
        get() = UserSession.sid
        set(value) {
            UserSession.sid = value
        }

    /**
     * Read from UserSession.currentUid() and written through saveUid; assigning null passes null
     * on to saveUid.
     */
    private var cachedUid: Long?
        get() = UserSession.currentUid()
        set(value) {
            UserSession.saveUid(value)
        }

    @JvmField
    var userProps: UserProps? = null

    val userLevel: Int @JvmName("userLevelValue") get() = userProps?.coin ?: 0

    /**
     * Reads freeCallMinutesLeft from the props, or 0 when none are loaded.
     */
    val userScore: Int @JvmName("userScoreValue") get() = userProps?.freeCallMinutesLeft ?: 0

    @JvmStatic
    fun getUserLevel(): Int = userLevel

    @JvmStatic
    fun getUserScore(): Int = userScore

    val level: Int get() = userLevel

    /** The coin balance. */
    val coin: Int get() = userProps?.coin ?: 0

    /** Set once the notice alert should no longer be shown this session. */
    var skipNoticeAlert = false

    /**
     * Set from the profile's notReadyReason in getLoginInfo and cleared by logout.
     */
    private var loginConfig: NotReadyReasonResp? = null

    /**
     * getUuid calls this for the device id sent with each login. By default it asks
     * UserSession.deviceId(), and setting it to null makes getUuid throw.
     */
    var uuidGetter: (suspend () -> String)? = { UserSession.deviceId() }

    /**
     * Only one listener is held, so assigning a new one replaces the previous one;
     * notifyLoginState calls it.
     */
    var loginStateListener: ((hasLoggedIn: Boolean) -> Unit)? = null

    var userInfoListener: ((TitanProfileResp) -> Unit)? = null

    var userInfo: TitanProfileResp? = null
        private set

    var userState: AuthStatusInfo? = null
        private set

    /**
     * Being lazy, the check runs once, on the first read of value, so a later saveLoginTime or
     * logout does not change the cached answer. It is true when a last_login_time was stored,
     * since -1 marks absence.
     */
    val lastLoginCheck = lazy {
        LoginStorage.instance.getLoginStore()
            .getLong("last_login_time", -1L) != -1L
    }

    // the stored sid is read on every call while nothing is cached
    val sidOrNull
        get() = cachedSid

    /** The session id; assigning it keeps it in memory (the caller stores it). */
    var sid: String?
        @JvmName("sidValue") get() = sidOrNull
        /**
         * Writes through cachedSid to UserSession.sid.
         */
        @JvmName("updateSid") set(value) {
            cachedSid = value
        }

    @JvmStatic
    fun getSid(): String? = sidOrNull

    /**
     * Both a null and an empty sid count as logged out.
     */
    @JvmStatic
    fun hasLoggedIn(): Boolean = !sidOrNull.isNullOrEmpty()

    @JvmStatic
    fun isLogined(): Boolean = hasLoggedIn()

    /**
     * A set, so adding the same listener instance twice keeps one entry; notifyPropsChanged calls
     * the listeners in insertion order.
     */
    val recommendListeners by lazy {
        mutableSetOf<(UserProps?) -> Unit>()
    }

    /** The props listeners, for `+=` / `-=`. */
    val onRecommendUpdate: MutableSet<(UserProps?) -> Unit> get() = recommendListeners

    /**
     * Throws IllegalArgumentException when uuidGetter was set to null; otherwise it suspends on
     * the getter.
     */
    suspend fun getUuid(): String {
        val getter = uuidGetter
        requireNotNull(getter) { "uuidGetter can not be null" }
        return getter()
    }

    /**
     * On success the profile, uid, sex, props and auth status are all stored before any listener
     * runs, so the props listeners and userInfoListener both see the new state. On failure nothing
     * stored changes, and the error is logged only when loginLogEnabled is set. The result is
     * returned either way.
     */
    suspend fun getLoginInfo(): Result<TitanProfileResp> {
        val result = executeRequest { UserApi.get().getTitanInfo(it) }
        if (result is Result.Success) {
            val profile = result.value
            this@LoginManager.userInfo = profile
            cachedUid = profile.userInfo.userId
            UserSession.sex = profile.userInfo.sex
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
                    // A false from the server leaves whatever value PlaygroundUtils already holds,
                    // so a true from an earlier call persists.
                    PlaygroundUtils.recommendEnabled = enabled
                }
            }
            loginConfig = profile.notReadyReason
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

    /** Loads the signed-in user's profile (profile/titan/info). */
    @JvmStatic
    suspend fun fetchLoginInfo(): Result<TitanProfileResp> = getLoginInfo()

    /**
     * loadProfile, refreshUser and refresh are further names for getLoginInfo and behave
     * identically.
     */
    suspend fun loadProfile(): Result<TitanProfileResp> = getLoginInfo()

    suspend fun refreshUser(): Result<TitanProfileResp> = getLoginInfo()

    suspend fun refresh(): Result<TitanProfileResp> = getLoginInfo()

    @JvmStatic
    fun saveLoginTime() {
        // Stores the current wall-clock millis; lastLoginCheck only tests whether the key exists,
        // not its value.
        LoginStorage.instance.getLoginStore().putLong("last_login_time", System.currentTimeMillis())
    }


    /**
     * Passes the current userProps, which is null after logout, to each registered listener.
     */
    private fun notifyPropsChanged() {
        recommendListeners.forEach {
            it.invoke(userProps)
        }
    }

    @JvmStatic
    fun notifyLoginState(hasLoggedIn: Boolean) {
        loginStateListener?.invoke(hasLoggedIn)
    }



    /**
     * Declared as a member extension, so it can only be called with LoginManager in scope;
     * handleAuthError and invokeLogin expose it as plain calls. A CodeException with code 60015
     * goes to reportError with true and returns early; any other error, including other
     * CodeException codes, goes to reportErrorUnlessIgnored.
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

    fun handleAuthError(error: ApiError) = error.onAuthError()

    fun invokeLogin(error: ApiError) = error.onAuthError()

    /**
     * The response is mapped down to its userProps before the checks. On success the new props
     * replace the old ones and the listeners are told; on failure the previous props stay in
     * place.
     */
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

    suspend fun refreshUserProps(): Result<UserProps> = refreshProps()

    suspend fun refreshBalance(): Result<UserProps> = refreshProps()

    /**
     * Null until getLoginInfo has succeeded, and null again after logout.
     */
    val userProfile
        @JvmName("userProfileValue") get() = userInfo?.userInfo

    @JvmStatic
    fun getUserProfile() = userProfile

    /**
     * Falls back to 1 when no profile is loaded, so before the first getLoginInfo isMale() is true
     * and isFemale() is false.
     */
    @JvmStatic
    fun getGender() = userProfile?.sex ?: 1

    val gender: Int @JvmName("genderValue") get() = getGender()

    @JvmStatic
    fun isMale() = getGender() == 1

    val isMale: Boolean @JvmName("isMaleValue") get() = isMale()

    val isFemale: Boolean @JvmName("isFemaleValue") get() = isFemale()

    @JvmStatic
    fun isWoman() = isFemale()

    @JvmStatic
    fun isVip(): Boolean = userProps?.isVip ?: false

    /** Free call minutes left; calls are free while some are left. */
    @JvmStatic
    fun freeCallMinutes(): Int = userProps?.freeCallMinutesLeft ?: 0

    @JvmStatic
    fun freeCallTimes(): Int = freeCallMinutes()

    @JvmStatic
    fun freeCallCount(): Int = freeCallMinutes()

    /**
     * True only for a positive count; for example, 0 minutes or no props gives false.
     */
    @JvmStatic
    fun isFreeCallEnabled(): Boolean = freeCallMinutes() > 0

    @JvmStatic
    fun canShowFreeCall(): Boolean = isFreeCallEnabled()

    @JvmStatic
    fun getUid(): Long? = cachedUid

    @JvmStatic
    fun uid(): Long? = getUid()

    /**
     * Gives -1 instead of null when no uid is stored.
     */
    @JvmStatic
    fun getUid2(): Long = getUid() ?: -1L

    @JvmStatic
    fun getUserId(): Long? = getUid()

    @JvmStatic
    fun currentUserId(): Long? = getUid()

    fun setUid(uid: Long) {
        cachedUid = uid
    }

    /** Keeps the user a login answered with (its id). */
    fun saveUser(user: AuthResp?) {
        // A null response is ignored and leaves the stored uid as it was.
        user?.let { cachedUid = it.userId.toLong() }
    }

    /** Verified: the real-name or real-person check has passed. */
    @JvmStatic
    fun isVerified(): Boolean = userProfile?.let { it.isNameAuth || it.isHumanAuth } ?: false

    @JvmStatic
    fun isFemale() = getGender() == 2

    //phone login start
    /** Sends an SMS code to the phone; [type] says what it is for ("register", "bind"). */
    suspend fun requestSmsCode(
        phone: String,
        type: String,
        countryCode: Int
    ): Result<Any> = runRequest {
        // Only sends the request; nothing about the session changes here.
        LoginApi.loadApi().sendSmsCode(phone, type, countryCode)
    }

    /** Logs in (or registers) with the phone and the SMS code sent to it; keeps the session. */
    suspend fun loginWithMobile(
        phone: String,
        smsCode: String,
        areaCode: Int,
        sex: Int,
        sid: String
    ): Result<AuthResp> = runRequest {
        // getUuid runs inside the request block, so its failure happens within that block. On
        // success the sid and uid are saved together before the analytics event is logged.
        OdinLoginApi.getApi()
            .loginByPhone(
                getUuid(),
                phone,
                smsCode,
                areaCode,
                sex,
                0L,
                sid
            )
    }.onSuccess { res ->
        UserSession.save(res.sid, res.userId.toLong())
        val type = LoginType.Mobile
        Analytics.logEvent("af_login", ReportTypeMapper(type))
        // The report runs in a new scope on Dispatchers.Default, so this call returns without
        // waiting for it.
        createCoroutineScope(Dispatchers.Default).launchInScope {
            LoginReport.reportLogin(type)
        }
    }
    //phone login end

    //wechat login
    suspend fun loginWithWechat(
        wxCode: String,
        oemId: Int
    ): Result<AuthResp> {
        // Saves the sid and uid like the mobile login, but logs no analytics event and sends no
        // login report.
        return runRequest {
            OdinLoginApi.getApi()
                .loginByWechat(
                    getUuid(),
                    wxCode,
                    oemId
                )
        }.onSuccess { res ->
            UserSession.save(res.sid, res.userId.toLong())
        }
    }

    /** Ends the session: sid, uid, profile and props are forgotten, listeners told. */
    fun logout() {
        // Session values are cleared first and the listeners are called last, so
        // loginStateListener and the props listeners see a fully cleared state, with props null.
        UserSession.clear()
        userInfo = null
        userProps = null
        userState = null
        loginConfig = null
        LoginStorage.getLoginStore().remove("last_login_time")
        notifyPropsChanged()
        notifyLoginState(false)
    }

    /**
     * Returns null while no profile is loaded. A sex of 1 maps to MALE, 2 to FEMALE and any other
     * value to UNKNOWN. A missing nickname or avatar becomes an empty string, and missing prices
     * become 0.
     */
    fun buildUserProfile(): UserProfile? = userProfile?.let { profile ->
        val utypeDefault = if (profile.sex == 1) {
            Gender.MALE
        } else if (profile.sex == 2) {
            Gender.FEMALE
        } else Gender.UNKNOWN

        // comment, isFriend, isBusy, hasCoin and updateTime keep UserProfile's defaults (mask bits).
        UserProfile(
            profile.userId,
            profile.nickname ?: "",
            null,
            profile.avatarUrl ?: "",
            utypeDefault,
            profile.age,
            profile.videoBackgroundUrl,
            profile.isVip,
            true,
            false,
            profile.isNameAuth,
            profile.isHuman,
            profile.isMobileAuth,
            false,
            false,
            profile.settings?.realVideoPrice ?: 0,
            profile.settings?.realVoicePrice ?: 0,
            0L,
            0x4 or 0x200 or 0x2000 or 0x4000 or 0x20000
        )
    }

}
