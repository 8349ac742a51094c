/*
 * Declares form-encoded Retrofit endpoints for liking and unliking users, the three paged user
 * lists, and opening a chat with a user. The list calls take a page number and share the
 * UserInfoPageResp payload, while startChat returns a Chat entity. The companion creates the
 * service after ApiHolder is ready and caches it in DEFAULT.
 */
package app.relationship

import app.im.domain.entity.Chat
import app.model.UserInfoPageResp
import kotlinx.coroutines.delay
import app.api.ApiHolder
import app.api.ApiResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface RelationshipApi {
    /**
     * like takes all its targets as one user_ids string, whereas unlike sends a single Long
     * user_id.
     */
    @FormUrlEncoded
    @POST("sns/like")
    fun like(
        @Field("sid") sid: String,
        @Field("user_ids") userIds: String
    ): Call<ApiResponse<Any>>

    @FormUrlEncoded
    @POST("sns/unlike")
    fun unlike(
        @Field("sid") sid: String,
        @Field("user_id") userId: Long
    ): Call<ApiResponse<Any>>

    @FormUrlEncoded
    @POST("sns/like_me_list")
    fun likeMeList(
        @Field("sid") sid: String,
        @Field("page") page: Int
    ): Call<ApiResponse<UserInfoPageResp>>

    @FormUrlEncoded
    @POST("sns/friend_list")
    fun friendList(
        @Field("sid") sid: String,
        @Field("page") page: Int
    ): Call<ApiResponse<UserInfoPageResp>>

    @FormUrlEncoded
    @POST("sns/like_list")
    fun likeList(
        @Field("sid") sid: String,
        @Field("page") page: Int
    ): Call<ApiResponse<UserInfoPageResp>>

    @FormUrlEncoded
    @POST("sns/start_chat")
    fun startChat(
        @Field("sid") sid: String,
        @Field("user_id") userId: Long
    ): Call<ApiResponse<Chat>>

    companion object {

        lateinit var DEFAULT: RelationshipApi

        /**
         * 等待 ApiHolder 就绪后创建并缓存服务实例
         */
        suspend fun default(): RelationshipApi {
            // The first call waits on isReady in 50 ms steps, and later calls return DEFAULT
            // directly.
            if (!::DEFAULT.isInitialized) {
                val holder = ApiHolder.defaultHolder
                while (!holder.isReady) {
                    delay(50L)
                }
                DEFAULT = holder.getInstance().create(RelationshipApi::class.java)
            }
            return DEFAULT
        }

    }
}
