/*
 * Declares Retrofit form-encoded POST calls for user reports, blacklist changes, comments and user
 * detail or profile info; each sends the session id as sid and returns a Call of ApiResponse. The
 * companion builds one UserApi from ApiHolder's Retrofit and caches it in service. The api
 * property builds it straight away, while get() and its three aliases first wait until ApiHolder
 * is ready.
 */
package app.user.detail

import app.api.ApiHolder
import app.api.ApiResponse
import app.profile.edit.TitanProfileResp
import kotlinx.coroutines.delay
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface UserApi {

    @FormUrlEncoded
    @POST("tools/report")
    fun reportUser(
        @Field("sid") sid: String,
        @Field("user_id") user_id: Long,
        @Field("reason") reason: String,
        @Field("note") note: String,
        @Field("photo_path_list") photoPathList: String,
        @Field("type") type: String
    ): Call<ApiResponse<Any>>

    /**
     * Posts the same fields to the same tools/report path as reportUser.
     */
    @POST("tools/report")
    @FormUrlEncoded
    fun reportUserCopy(
        @Field("sid") sid: String,
        @Field("user_id") user_id: Long,
        @Field("reason") reason: String,
        @Field("note") note: String,
        @Field("photo_path_list") photoPathList: String,
        @Field("type") type: String
    ): Call<ApiResponse<Any>>

    @FormUrlEncoded
    @POST("user/add_black_list")
    fun addToBlackList(
        @Field("sid") sid: String,
        @Field("user_id") userId: Long
    ): Call<ApiResponse<Any>>

    @FormUrlEncoded
    @POST("user/remove_black_list")
    fun removeFromBlackList(
        @Field("sid") sid: String,
        @Field("user_id") userId: Long
    ): Call<ApiResponse<Any>>

    @FormUrlEncoded
    @POST("profile/set_comment")
    fun setComment(
        @Field("sid") sid: String,
        @Field("comment") comment: String,
        @Field("user_id") userId: Long
    ): Call<ApiResponse<Any>>

    @FormUrlEncoded
    @POST("user/titan/detail")
    fun getTitanDetail(
        @Field("sid") sid: String,
        @Field("user_id") userId: Long,
        @Field("source") source: String
    ): Call<ApiResponse<UserDetailResp>>

    @FormUrlEncoded
    @POST("profile/titan/info")
    fun getTitanInfo(
        @Field("sid") sid: String
    ): Call<ApiResponse<TitanProfileResp>>

    companion object {
        private lateinit var service: UserApi

        /** The service, built from the ready API host on first use. */
        val api: UserApi
            // Creates the service without checking ApiHolder.isReady, unlike get().
            @JvmName("apiValue") get() {
                if (!::service.isInitialized) service = ApiHolder.getInstance().retrofit().create(UserApi::class.java)
                return service
            }

        suspend fun get(): UserApi {
            if (!::service.isInitialized) {
                // Wait until the retrofit instance has been set up
                while (!ApiHolder.getInstance().isReady()) {
                    // Polls every 50 ms with a suspending delay, so the calling thread is not
                    // blocked, and keeps looping for as long as isReady stays false.
                    delay(50);
                }

                service = ApiHolder.getInstance().retrofit().create(UserApi::class.java)
            }
            return service
        }

        // getApi, loadApi and api() all delegate to get(), so each waits for readiness in the same
        // way.
        suspend fun getApi(): UserApi = get()

        suspend fun loadApi(): UserApi = get()

        suspend fun api(): UserApi = get()
    }
}
