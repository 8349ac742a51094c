/*
 * Declares the Retrofit form-encoded POST endpoints that the match pages use for user lists,
 * matching, match history, broadcasts and scene logging. Each endpoint sends the session id as the
 * field "sid" and returns an unexecuted Call of ApiResponse, which the caller runs or enqueues.
 * Callers get an implementation through the companion: invoke, getApi, api and getInstance all
 * hand out one cached instance. That instance is built only after ApiHolder.defaultClient reports
 * ready. The two result classes at the end map JSON keys through Gson's SerializedName.
 */
package app.match

import app.model.CityUserInfoPageResp
import app.api.ApiHolder
import app.api.ApiResponse
import app.model.UserInfoRich
import com.google.gson.annotations.SerializedName
import kotlinx.coroutines.delay
import callrecord.SceneLogResult
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface MatchApi {
    // Radar list
    @FormUrlEncoded
    @POST("sns/titan/radar")
    fun getRadarList(
        @Field("sid") sid: String,
        @Field("latitude") latitude: String,
        @Field("longitude") longitude: String,
        @Field("distance") distance: String
    ): Call<ApiResponse<CityUserInfoPageResp>>

    // Request video match
    @FormUrlEncoded
    @POST("sns/titan/match_video")
    fun requestMatchVideo(
        @Field("sid") sid: String,
        @Field("country") country: String,
        @Field("gender") gender: String
    ): Call<ApiResponse<MatchUserResp>>

    // Match history
    @FormUrlEncoded
    @POST("sns/titan/match_history")
    fun loadMatchHistory(
        @Field("sid") sid: String,
        @Field("page") page: Int,
        @Field("type") type: String
    ): Call<ApiResponse<MatchHistoryResult>>

    // City list
    @FormUrlEncoded
    @POST("sns/titan/city")
    fun getCityList(
        @Field("sid") sid: String,
        @Field("page") page: Int,
        @Field("latitude") latitude: String,
        @Field("longitude") longitude: String
    ): Call<ApiResponse<CityUserInfoPageResp>>

    // Report scene log
    @FormUrlEncoded
    @POST("other/scene_log")
    fun reportSceneLog(
        @Field("sid") sid: String,
        @Field("action") action: String,
        @Field("scene_name") sceneName: String
    ): Call<ApiResponse<SceneLogResult>>

    /**
     * Posts to the same path with the same fields as loadMatchHistory, so equal arguments produce
     * identical requests.
     */
    @FormUrlEncoded
    @POST("sns/titan/match_history")
    fun fetchMatchHistory(
        @Field("sid") sid: String,
        @Field("page") page: Int,
        @Field("type") type: String
    ): Call<ApiResponse<MatchHistoryResult>>

    /**
     * Shares sns/titan/city with getCityList but sends nation and province instead of coordinates,
     * and it parses into NearbyCityResult; the parameter userId goes out as "sid".
     */
    @FormUrlEncoded
    @POST("sns/titan/city")
    fun getNearbyCityList(
        @Field("sid") userId: String,
        @Field("page") page: Int,
        @Field("nation") nation: String,
        @Field("province") province: String
    ): Call<ApiResponse<NearbyCityResult>>

    /**
     * Latitude and longitude travel as strings, so callers choose the number formatting.
     */
    @FormUrlEncoded
    @POST("sns/titan/like_list")
    fun getLikeList(
        @Field("sid") sid: String,
        @Field("page") page: Int,
        @Field("latitude") latitude: String,
        @Field("longitude") longitude: String
    ): Call<ApiResponse<MatchLikeResponse>>

    /**
     * Only the session id is sent, and the reply is a plain list of strings.
     */
    @FormUrlEncoded
    @POST("sns/titan/match_video_broadcast")
    fun getMatchVideoBroadcast(
        @Field("sid") sid: String
    ): Call<ApiResponse<MatchBroadcastResult>>

    @FormUrlEncoded
    @POST("sns/titan/recommend")
    fun getRecommendList(
        @Field("sid") sid: String,
        @Field("page") page: Int,
        @Field("latitude") latitude: String,
        @Field("longitude") longitude: String
    ): Call<ApiResponse<CityUserInfoPageResp>>

    /**
     * Sends the same fields as requestMatchVideo, but to sns/titan/match.
     */
    @FormUrlEncoded
    @POST("sns/titan/match")
    fun requestMatch(
        @Field("sid") sid: String,
        @Field("country") country: String,
        @Field("gender") gender: String
    ): Call<ApiResponse<MatchUserResp>>

    /**
     * Declaring operator invoke on the companion lets Kotlin callers write MatchApi() to get the
     * service.
     */
    companion object MatchApiHolder {
        // Stays null until the first invoke finishes creating the service.
        private var api: MatchApi? = null
        suspend operator fun invoke(): MatchApi {
            val cached = api
            if (cached != null) return cached
            val ready = ApiHolder.defaultClient
            // Suspends in 50 ms steps with no timeout, so a client that never becomes ready keeps
            // the caller waiting until its coroutine is cancelled.
            while (!ready.isReady()) {
                delay(50L)
            }
            val service = ready.retrofit().create(MatchApi::class.java)
            // Caching the service lets later calls return through the fast path and skip polling.
            api = service
            return service
        }

        // Kept alongside api() and getInstance() as another route to invoke, so the result is the
        // same instance.
        suspend fun getApi(): MatchApi = invoke()

        suspend fun api(): MatchApi = invoke()

        suspend fun getInstance(): MatchApi = invoke()
    }
}

/** The users of a region (sns/titan/city by nation and province). */
class NearbyCityResult(
    @JvmField @SerializedName("user_list") val userList: List<UserInfoRich>? = null,
)

/** The lines the video-match page scrolls (sns/titan/match_video_broadcast). */
class MatchBroadcastResult(
    @JvmField @SerializedName("list") val list: List<String>? = null,
)
