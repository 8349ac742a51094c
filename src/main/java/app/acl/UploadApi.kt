/*
 * Declares a multipart upload call whose target URL is passed on each call, and lazily builds one
 * shared implementation from ApiHolder's Retrofit.
 */
package app.acl

import app.api.ApiHolder
import app.api.ApiResponse
import kotlinx.coroutines.delay
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface UploadApi {
    @POST
    fun upload(@Url url: String, @Body body: MultipartBody): Call<ApiResponse<UploadResp>>

    companion object {
        private lateinit var DEFAULT: UploadApi
        // Polls every 50 ms until ApiHolder is ready, with no time limit, then caches the created
        // instance for later calls.
        suspend fun getDefault(): UploadApi {
            if (::DEFAULT.isInitialized) return DEFAULT
            // wait until the shared Retrofit instance has been set up
            while (!ApiHolder.isReady()) delay(50)
            DEFAULT = ApiHolder.retrofit().create(UploadApi::class.java)
            return DEFAULT
        }
    }
}
