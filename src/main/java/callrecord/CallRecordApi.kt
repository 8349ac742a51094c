/*
 * Declares the Retrofit endpoint for the paged call list and lazily builds one shared instance
 * once ApiHolder reports ready.
 */
package callrecord

import app.api.ApiHolder
import app.api.ApiResponse
import kotlinx.coroutines.delay
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface CallRecordApi {

    @FormUrlEncoded
    @POST("account/call_list")
    fun fetchCallList(@Field("sid") sid: String, @Field("page") page: Int): Call<ApiResponse<SceneLogResult>>

    companion object {
        private lateinit var DEFAULT: CallRecordApi

        suspend fun getApi(): CallRecordApi {
            // Later calls return the cached instance without waiting.
            if (::DEFAULT.isInitialized) return DEFAULT

            // Polls every 50 ms with no timeout, so the caller stays suspended until ApiHolder is
            // ready.
            while (!ApiHolder.instance.isReady()) {
                delay(50)
            }

            DEFAULT = ApiHolder.instance.retrofit().create(CallRecordApi::class.java)
            return DEFAULT
        }
    }
}
