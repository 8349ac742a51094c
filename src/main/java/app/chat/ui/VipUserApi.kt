/*
 * Declares two form-encoded Retrofit POST endpoints, one fetching a VIP user list and one sending
 * a greeting message to several users. A companion object lazily builds the service from the
 * shared ApiHolder and caches it for later calls.
 */
package app.chat.ui

import app.api.ApiHolder
import app.api.ApiResponse
import kotlinx.coroutines.delay
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface VipUserApi {
    @POST(value = "user/titan/latest_boy_vip")
    @FormUrlEncoded
    fun fetchLatestBoyVip(@Field("sid") sid: String): Call<ApiResponse<NewVipUserListResp>>

    @POST(value = "sns/titan/girl_multi_sayhi")
    @FormUrlEncoded
    fun sayHiToUsers(
        @Field("sid") sid: String,
        @Field("user_ids") userIds: String,
        @Field("say_hi_msg") sayHiMsg: String
    ): Call<ApiResponse<Unit>>

    companion object {
        lateinit var DEFAULT: VipUserApi

        /**
         * Returns the cached service; on first use waits until the API holder is ready.
         */
        suspend fun getApi(): VipUserApi {
            if (::DEFAULT.isInitialized) return DEFAULT

            val holder = ApiHolder.instance
            // This polls every 50 ms with no timeout, so the caller stays suspended until the
            // holder reports ready.
            while (!holder.isReady()) {
                delay(50)
            }

            DEFAULT = holder.retrofit().create(VipUserApi::class.java)
            return DEFAULT
        }
    }

}
