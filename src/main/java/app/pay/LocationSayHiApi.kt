package app.pay

import app.api.ApiHolder
import app.api.ApiResponse
import app.relationship.AddFriendResult
import kotlinx.coroutines.delay
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The say-hi request of PaymentManager.sendLocation: a greeting that carries the sender's location. */
interface LocationSayHiApi {
    /** A null latitude or longitude is left out of the form body. */
    @FormUrlEncoded
    @POST("sns/say_hi")
    fun sayHi(
        @Field("sid") sid: String,
        @Field("user_id") user_id: Long,
        @Field("source") source: String,
        @Field("latitude") latitude: String?,
        @Field("longitude") longitude: String?
    ): Call<ApiResponse<AddFriendResult>>

    companion object {
        private var instance: LocationSayHiApi? = null

        /** Waits for ApiHolder to be ready, then creates the service once and keeps it. */
        suspend fun default(): LocationSayHiApi {
            instance?.let { return it }
            val holder = ApiHolder.defaultHolder
            while (!holder.isReady) {
                delay(50)
            }
            return holder.getInstance().create(LocationSayHiApi::class.java).also { instance = it }
        }
    }
}
