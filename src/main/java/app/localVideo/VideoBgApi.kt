/*
 * Declares a Retrofit form-encoded POST that sets a profile video background, plus getApi, which
 * builds the service once from ApiHolder's Retrofit and then returns the cached instance.
 */
package app.localVideo

import app.api.ApiResponse
import app.api.ApiHolder
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import kotlinx.coroutines.delay

interface VideoBgApi {

    @FormUrlEncoded
    @POST("profile/set_video_background")
    fun setVideoBackground(
        @Field("sid") sid: String,
        @Field("video_path") videoPath: String,
        @Field("video_time") videoTime: Int,
        @Field("video_width") videoWidth: Int,
        @Field("video_height") videoHeight: Int
    ): Call<ApiResponse<Unit>>

    companion object {
        private var api:VideoBgApi? = null

        suspend fun getApi(): VideoBgApi {
            val cache = api
            if (cache != null) {
                return cache;
            }
            val holder = ApiHolder
            // Polls every 50 ms until ApiHolder is ready; if it never is, the caller stays
            // suspended until its coroutine is cancelled.
            while (!holder.isReady()) {
                delay(50)
            }
            api = holder.retrofit().create(VideoBgApi::class.java)

            return api!!
        }
    }
}
