/*
 * Declares form-encoded Retrofit endpoints for editing a user's profile and settings, plus account
 * calls for the coin bill, free VIP and call charging. Every method sends the session field sid
 * and returns an unexecuted Call whose body is read as ApiResponse of the named payload type. The
 * companion keeps one service in DEFAULT. The suspend accessors wait for ApiHolder to be ready
 * before creating it, while the api property creates it at once from ApiHolder.retrofit().
 * Whichever path runs first fills DEFAULT, and both return that same instance afterwards.
 */
package app.model

import kotlinx.coroutines.delay
import app.api.ApiHolder
import app.api.ApiResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ProfileApi {

    /**
     * 提交用户回答的问题
     */
    @FormUrlEncoded
    @POST("profile/love_question_submit")
    fun submitLoveQuestion(
        @Field("sid") sid: String,
        @Field("answer") answer: String
    ): Call<ApiResponse<Any>>

    /**
     * 修改个人资料中的slogan字段
     */
    @FormUrlEncoded
    @POST("profile/modify_slogan")
    fun modifySlogan(
        @Field("sid") sid: String,
        @Field("slogan") slogan: String
    ): Call<ApiResponse<Any>>

    /**
     * 获取职业列表
     */
    @FormUrlEncoded
    @POST("profile/occupation_list")
    fun occupationList(
        @Field("sid") sid: String
    ): Call<ApiResponse<OccupationList>>

    /**
     * 修改个人资料中的头像字段
     */
    @FormUrlEncoded
    @POST("profile/modify_avatar")
    fun modifyAvatar(
        @Field("sid") sid: String,
        @Field("avatar_path") avatar_path: String
    ): Call<ApiResponse<Any>>


    /**
     * Sends the whole editable profile in one request, so callers must supply every field even
     * when only one changes; age goes out as its decimal text and the rest as given.
     */
    @FormUrlEncoded
    @POST("profile/modify_info")
    fun modifyInfo(
        @Field("sid") sid: String,
        @Field("nickname") nickname: String,
        @Field("age") age: Int,
        @Field("weight") weight: String,
        @Field("height") height: String,
        @Field("region") region: String,
        @Field("education") education: String,
        @Field("occupation") occupation: String,
        @Field("about") about: String,
        @Field("interest") interest: String,
        @Field("impressions") impressions: String,
        @Field("astrology") astrology: String,
        @Field("relationship_status") relationship_status: String,
        @Field("annual_income") annual_income: String
    ): Call<ApiResponse<Any>>

    /**
     * Paged: each request returns one ConsumeLogResp for the page number passed in.
     */
    @FormUrlEncoded
    @POST("account/coin_bill_list")
    fun coinBillList(
        @Field("sid") sid: String,
        @Field("page") page: Int
    ): Call<ApiResponse<ConsumeLogResp>>

    @FormUrlEncoded
    @POST("account/set_free_vip")
    fun setFreeVip(
        @Field("sid") sid: String
    ): Call<ApiResponse<Unit>>

    @FormUrlEncoded
    @POST("profile/save_notify_token")
    fun saveNotifyToken(
    @Field("sid")sid:String,
    @Field("token") token:String,
    @Field("type") type:String
    ):Call<ApiResponse<Any>>

    @FormUrlEncoded
    @POST("profile/love_question_list")
    fun loveQuestionList(
        @Field("sid") sid: String
    ): Call<ApiResponse<EmotionQAResp>>

    @FormUrlEncoded
    @POST("profile/tag_list")
    fun tagList(
        @Field("sid") sid: String
    ): Call<ApiResponse<TagInfo>>

    /**
     * 切换是否加载附近用户
     */
    @FormUrlEncoded
    @POST("profile/settings/set_find_mode")
    fun setFindMode(
        @Field("sid") sid: String,
        @Field("match_local") match_local: String
    ): Call<ApiResponse<Any>>

    @FormUrlEncoded
    @POST("profile/get_voice_slogan_demo_text")
    fun getVoiceSloganDemoText(
        @Field("sid") sid: String
    ): Call<ApiResponse<VoiceSloganDemoResp>>

    /**
     * The Kotlin parameter time is sent under the key voice_time next to voice_path. The reply is
     * parsed with the same VoiceSloganDemoResp type as getVoiceSloganDemoText.
     */
    @FormUrlEncoded
    @POST("profile/modify_voice_slogan")
    fun modifyVoiceSlogan(
        @Field("sid") sid: String,
        @Field("voice_path") voice_path: String,
        @Field("voice_time") time: Int
    ): Call<ApiResponse<VoiceSloganDemoResp>>

    /**
     * 修改message私信开关状态
     */
    @FormUrlEncoded
    @POST("profile/settings/messenger_switch")
    fun setMessengerSwitch(
        @Field("sid") sid: String,
        @Field("status") status: String
    ): Call<ApiResponse<Any>>

    @FormUrlEncoded
    @POST("profile/props")
    fun fetchProps(
        @Field("sid") sid: String
    ): Call<ApiResponse<ProfileProps>>

    @FormUrlEncoded
    @POST("profile/tag_submit")
    fun tagSubmit(
        @Field("sid") sid: String,
        @Field("content") content: String
    ): Call<ApiResponse<Any>>

    /**
     * 更新个人资料中的个人视频
     */
    @FormUrlEncoded
    @POST("profile/update_video")
    fun updateVideo(
        @Field("sid") sid: String,
        @Field("cover_paths") cover_paths: String,
        @Field("video_paths") video_paths: String,
        @Field("video_ids") video_ids: String
    ): Call<ApiResponse<Any>>

    /**
     * 更新个人资料中的个人照片
     */
    @FormUrlEncoded
    @POST("profile/update_album")
    fun updateAlbum(
        @Field("sid") sid: String,
        @Field("photo_paths") photo_paths: String,
        @Field("photo_ids") photo_ids: String
    ): Call<ApiResponse<Any>>

    /**
     * Reports one charge step of a call. The chat, room and message ids and time are Long values,
     * and isVideo is an Int rather than a Boolean, so callers pass a number.
     */
    @FormUrlEncoded
    @POST("account/call_consume")
    fun callConsume(
        @Field("sid") sid: String,
        @Field("chat_id") chatId: Long,
        @Field("room_id") roomId: Long,
        @Field("message_id") messageId: Long,
        @Field("call_id") callId: Int,
        @Field("index") index: Int,
        @Field("uuid") uuid: String,
        @Field("time") time: Long,
        @Field("is_video") isVideo: Int,
        @Field("source") source: String
    ): Call<ApiResponse<CallConsumeResp>>

    /**
     * 提交兴趣爱好
     */
    @FormUrlEncoded
    @POST("profile/interest_submit")
    fun interestSubmit(
        @Field("sid") sid: String,
        @Field("content") content: String
    ): Call<ApiResponse<Any>>

    /**
     * loadApi, get, api and getApi are interchangeable names that all delegate to default().
     */
    companion object {

        // Read only after the isInitialized check, since accessing an unset lateinit property
        // throws.
        lateinit var DEFAULT: ProfileApi

        /**
         * 等待 ApiHolder 就绪后创建并缓存服务实例
         */
        suspend fun loadApi(): ProfileApi = default()

        suspend fun get(): ProfileApi = default()

        suspend fun api(): ProfileApi = default()

        suspend fun getApi(): ProfileApi = default()

        /** The service, built from the ready API host on first use. */
        val api: ProfileApi
            // Non-suspending path: it never checks isReady, so it relies on ApiHolder.retrofit()
            // being usable when first read. On the JVM the getter is exported as apiValue instead
            // of getApi.
            @JvmName("apiValue") get() {
                if (!::DEFAULT.isInitialized) DEFAULT = ApiHolder.retrofit().create(ProfileApi::class.java)
                return DEFAULT
            }

        suspend fun default(): ProfileApi {
            if (!::DEFAULT.isInitialized) {
                val holder = ApiHolder.defaultHolder
                // Polls every 50 ms by suspending rather than blocking the thread, and keeps
                // polling for as long as isReady is false.
                while (!holder.isReady) {
                    delay(50)
                }
                // Built from holder.getInstance(), so relative paths such as profile/props resolve
                // against that instance's base URL.
                DEFAULT = holder.getInstance().create(ProfileApi::class.java)
            }
            return DEFAULT
        }
    }
}
