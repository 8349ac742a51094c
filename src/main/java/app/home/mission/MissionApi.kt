/*
 * Declares a Retrofit service that posts the sid form field to the mission-list endpoint. The
 * companion builds one shared instance on first use, polling ApiHolder every 50 ms until it
 * reports ready and then creating the service from it.
 */
package app.home.mission

import app.api.ApiHolder
import app.api.ApiResponse
import app.util.delay
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface MissionApi {
    @POST("playground/task/list")
    @FormUrlEncoded
    fun getMissionList(@Field("sid") sid: String?): Call<ApiResponse<MissionListResponse>>

    companion object {
        private lateinit var api:MissionApi;
        suspend fun get(): MissionApi {
            // Only the first call finds api uninitialized and creates it; later calls return the
            // cached instance without waiting.
            if (!::api.isInitialized) {
                val holder = ApiHolder
                // wait until the network layer is ready before creating the service
                while (!holder.isReady) {
                    delay(50)
                }
                api = holder.service().create(MissionApi::class.java)
            }
            return api
        }
    }

}
