/*
 * Declares Retrofit form-encoded POST endpoints for listing, liking, unliking, like-user paging
 * and posting feeds; each takes the session id sid as its first field and returns a Call of
 * ApiResponse. The companion builds the service lazily: the first caller suspends until ApiHolder
 * is ready, and later callers get the cached instance.
 */
package app.discover.feed

import app.api.ApiHolder
import app.api.ApiResponse
import kotlinx.coroutines.delay
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface FeedsApi {
    companion object {
        /**
         * Stays null until the first getApi call creates the service.
         */
        private var api: FeedsApi? = null
        suspend fun getApi(): FeedsApi {
            api?.let {
                return it
            }
            ApiHolder.apply {
                // Polls every 50 ms with no timeout, so getApi suspends for as long as ApiHolder
                // is not ready.
                while (!isReady())
                    delay(50)
                return retrofit().create(FeedsApi::class.java).also { api = it }
            }
        }
    }

    @POST("sns/odin/feed/list")
    @FormUrlEncoded
    fun feedList(@Field("sid") sid: String, @Field("page") page: Int): Call<ApiResponse<FeedResponse>>

    @POST("sns/feed/like")
    @FormUrlEncoded
    fun like(@Field("sid") sid: String, @Field("feed_id") feedId: Long): Call<ApiResponse<Any>>

    @POST("sns/feed/unlike")
    @FormUrlEncoded
    fun unlike(
        @Field("sid") sid: String,
        @Field("feed_id") feedId: Long,
    ): Call<ApiResponse<Any>>

    @POST("sns/odin/feed/like_user_list")
    @FormUrlEncoded
    fun likeUserList(
        @Field("sid") sid: String,
        @Field("page") page: Int,
        @Field("limit") limit: Int,
    ): Call<ApiResponse<FeedsThumbUpResp>>

    /**
     * Photo paths, video paths, coordinates and address are each sent as a single string, so any
     * list or number formatting is up to the caller.
     */
    @POST("sns/odin/feed/post")
    @FormUrlEncoded
    fun postFeed(
        @Field("sid") sid: String,
        @Field("content") content: String,
        @Field("photo_paths") paths: String,
        @Field("video_paths") videoPaths: String,
        @Field("latitude") latitude: String,
        @Field("longitude") longitude: String,
        @Field("address") address: String,
    ): Call<ApiResponse<Any>>

    @POST("sns/odin/feed/list_by_user")
    @FormUrlEncoded
    fun userFeedList(
        @Field("sid") sid: String,
        @Field("user_id") userId: Long,
        @Field("page") page: Int,
    ): Call<ApiResponse<FeedResponse>>
}
