/*
 * Declares the visitor-list endpoint as a form-encoded POST that takes sid, page and limit. It
 * lazily creates one shared Retrofit service from ApiHolder once the holder reports that it is
 * ready.
 */
package minetia

import app.api.ApiHolder
import app.api.ApiResponse
import kotlinx.coroutines.delay
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

internal interface MineTiaApi {
  @FormUrlEncoded
  @POST("sns/titan/visitor_list")
  fun listVisitors(
    @Field("sid") sid: String,
    @Field("page") page: Int,
    @Field("limit") limit: Int
  ): Call<ApiResponse<VisitListResponse>>

  companion object {
    lateinit var api: MineTiaApi

    // Waits until the holder is ready before the service is created.
    suspend fun getApi(): MineTiaApi {
      if (!::api.isInitialized) {
        val h = ApiHolder.instance
        // Polls every 50 ms, suspending the coroutine rather than blocking the thread.
        while (!h.isReady()) {
          delay(50)
        }
        api = h.retrofit().create(MineTiaApi::class.java)
      }
      return api
    }
  }
}
