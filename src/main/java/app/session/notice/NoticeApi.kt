/*
 * Declares a Retrofit form-encoded POST that fetches one page of notices for a sid, plus a
 * companion that builds the implementation lazily once the shared Retrofit client in ApiHolder is
 * ready.
 */
package app.session.notice

import app.api.ApiHolder
import app.api.ApiResponse
import kotlinx.coroutines.delay
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface NoticeApi {
    @FormUrlEncoded
    @POST("profile/titan/notice")
    fun loadNotices(
        @Field("sid") sid: String?,
        @Field("page") page: Int
    ): Call<ApiResponse<NoticeListResponse>>

    companion object {
        lateinit var api: NoticeApi

        suspend fun getApi(): NoticeApi {
            if (!::api.isInitialized) {
                // Wait until the HTTP client has been set up
                while (!ApiHolder.instance.isInitialized) {
                    // Suspends in 50 ms steps rather than blocking; the loop only ends once
                    // ApiHolder reports initialization.
                    delay(50)
                }
                // Built once and kept in api; later calls skip the wait.
                api = ApiHolder.instance.retrofit.create(NoticeApi::class.java)
            }
            return api
        }
    }
}
