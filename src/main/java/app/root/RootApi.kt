/*
 * Declares Retrofit form-POST endpoints for party and user moderation, each sending the sid. The
 * implementation is created lazily through get(), which suspends until ApiHolder is ready.
 */
package app.root

import app.api.ApiHolder
import app.api.ApiResponse
import kotlinx.coroutines.delay
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/* ROOT接口 */
interface RootApi {

    companion object {

        /**
         * Set only by get(); reading it directly before then throws.
         */
        lateinit var api: RootApi

        /**
         * Polls readiness every 50 ms, then caches the created instance so later calls return at
         * once.
         */
        suspend fun get(): RootApi {
            if (!::api.isInitialized) {
                while (!ApiHolder.isReady()) delay(50)

                api = ApiHolder.retrofit().create(RootApi::class.java)
            }

            return api
        }
    }

    /** 隐藏用户消息 */

    @FormUrlEncoded
    @POST("tools/trump/party/hide_message")
    fun hideMessage(
        @Field("sid") sid: String,
        @Field("party_id") partyId: Long,
        @Field("message_id") messageId: Long
    ): Call<ApiResponse<Any>>

    /** 禁言用户 */

    @FormUrlEncoded
    @POST("tools/trump/user/ban")
    fun banUser(
        @Field("sid") sid: String,
        @Field("user_id") userId: Long
    ): Call<ApiResponse<Any>>


    /** 添加用户到黑名单 */

    @FormUrlEncoded
    @POST("tools/trump/party/add_blacklist")
    fun addBlacklist(
        @Field("sid") sid: String,
        @Field("party_id") partyId: Long,
        @Field("user_id") userId: Long
    ): Call<ApiResponse<Any>>
}
