/*
 * Declares a form-encoded POST that fetches the layout configuration for a session id. It also
 * lazily builds one shared implementation once the API client reports that it is ready.
 */
package app.util

import app.api.ApiHolder
import app.api.ApiResponse
import kotlinx.coroutines.delay
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface LayoutConfApi {

    @FormUrlEncoded
    @POST("profile/titan/layout")
    fun fetchLayout(@Field("sid") sid: String): Call<ApiResponse<LayoutConfigResp>>


    companion object {
        lateinit var DEFAULT: LayoutConfApi
        suspend fun fetchDefault(): LayoutConfApi {
            if (!::DEFAULT.isInitialized) {
                val promise = ApiHolder.instance
                // wait until the API client is ready
                while (true) {
                    if (promise.isReady()) break
                    delay(50)
                }
                val loadApi = promise.client()
                DEFAULT = loadApi.create(LayoutConfApi::class.java)

            }
            return DEFAULT
        }
    }

}
