/*
 * Declares form-encoded Retrofit endpoints for the playground dashboard, signing and fetching the
 * phone recharge, the clock-in check and detail, and the newbie gift. Every call sends only the
 * session sid. The companion creates the service once the shared ApiHolder is ready and reuses it
 * from DEFAULT.
 */
package app.playground

import kotlinx.coroutines.delay
import app.api.ApiHolder
import app.api.ApiResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface PlaygroundApi {
    @FormUrlEncoded
    @POST("playground/dashboard")
    fun fetchDashboard(
        @Field("sid") sid: String
    ): Call<ApiResponse<DashboardResp>>

    /**
     * signPhoneRecharge, fetchPhoneRecharge and fetchNewbieGift return ApiResponse<Any>, so
     * callers get no typed payload and can use only the response wrapper.
     */
    @FormUrlEncoded
    @POST("playground/phone_recharge/sign")
    fun signPhoneRecharge(
        @Field("sid") sid: String
    ): Call<ApiResponse<Any>>

    @FormUrlEncoded
    @POST("playground/phone_recharge/fetch")
    fun fetchPhoneRecharge(
        @Field("sid") sid: String
    ): Call<ApiResponse<Any>>

    @FormUrlEncoded
    @POST("playground/clock_in/check")
    fun checkClockIn(
        @Field("sid") sid: String
    ): Call<ApiResponse<CheckInDayInfoResp>>

    @FormUrlEncoded
    @POST("playground/newbie_gift/fetch")
    fun fetchNewbieGift(
        @Field("sid") sid: String
    ): Call<ApiResponse<Any>>

    @FormUrlEncoded
    @POST("playground/clock_in/detail")
    fun fetchClockInDetail(
        @Field("sid") sid: String
    ): Call<ApiResponse<CheckInDetailResp>>

    companion object {

        lateinit var DEFAULT: PlaygroundApi

        /**
         * 等待 ApiHolder 就绪后创建并缓存服务实例
         */
        suspend fun default(): PlaygroundApi {
            // Skips the wait once DEFAULT is set. Otherwise it polls isReady every 50 ms.
            if (!::DEFAULT.isInitialized) {
                val holder = ApiHolder.defaultHolder
                while (!holder.isReady) {
                    delay(50L)
                }
                DEFAULT = holder.getInstance().create(PlaygroundApi::class.java)
            }
            return DEFAULT
        }

    }
}
