package app.realname.auth

import app.api.ApiHolder
import app.api.ApiResponse
import kotlinx.coroutines.delay
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** Submits the Alipay account that withdrawals are paid to; the server reviews it. */
interface AliPayAuthApi {

    @FormUrlEncoded
    @POST("wealth/alipay/auth")
    fun submitAliPayAuth(
        @Field("sid") sid: String,
        @Field("account") account: String,
        @Field("real_name") realName: String
    ): Call<ApiResponse<Unit>>

    companion object {
        private var api: AliPayAuthApi? = null

        // Waits until the shared client is ready, then creates the service once.
        suspend fun get(): AliPayAuthApi {
            api?.let { return it }
            val holder = ApiHolder.fallback
            while (!holder.isReady) {
                delay(50)
            }
            return holder.retrofit().create(AliPayAuthApi::class.java).also { api = it }
        }
    }
}
