/*
 * Declares a Retrofit service for three form-encoded POST endpoints, each taking a session id,
 * page number and coordinates, and returning a Call of an ApiResponse-wrapped page. The companion
 * builds one shared instance from ApiHolder's Retrofit, waiting until the holder reports ready.
 */
package app.ui.api

import app.discover.feed.FeedResponse
import app.model.CityUserInfoPageResp
import app.model.UserInfoPageResp
import app.api.ApiHolder
import app.api.ApiResponse
import app.util.delay
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface UIApi {
  /**
   * Each method returns an unexecuted Call, which the caller must execute or enqueue; latitude and
   * longitude are sent as form strings.
   */
  @FormUrlEncoded
  @POST("sns/florida/recommend")
  fun getRecommend(
      @Field("sid") sid: String,
      @Field("page") page: Int,
      @Field("latitude") latitude: String,
      @Field("longitude") longitude: String
  ): Call<ApiResponse<CityUserInfoPageResp>>

  @FormUrlEncoded
  @POST("sns/florida/like_me_list")
  fun getLikeMeList(
      @Field("sid") sid: String,
      @Field("page") page: Int,
      @Field("latitude") latitude: String,
      @Field("longitude") longitude: String
  ): Call<ApiResponse<UserInfoPageResp>>

  @FormUrlEncoded
  @POST("sns/florida/feed_list")
  fun getFeedList(
      @Field("sid") sid: String,
      @Field("page") page: Int,
      @Field("latitude") latitude: String,
      @Field("longitude") longitude: String
  ): Call<ApiResponse<FeedResponse>>

  companion object {
    // Assigned only by get(), so reading it before get() has run throws
    // UninitializedPropertyAccessException.
    lateinit var default: UIApi

    suspend fun get(): UIApi {
      if (!::default.isInitialized) {
        val holder = ApiHolder.instance
        // Poll until the shared API holder is ready before creating the service
        while (!holder.isReady()) {
          // Suspends 50 ms per check without blocking the thread; there is no timeout.
          delay(50)
        }
        // Built once here; later get() calls skip the wait and return this same instance.
        default = holder.retrofit().create(UIApi::class.java)
      }
      return default
    }
  }
}
