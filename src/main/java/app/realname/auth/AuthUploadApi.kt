package app.realname.auth

import app.api.ApiHolder
import app.api.ApiResponse
import kotlinx.coroutines.delay
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** Hands uploaded auth photos to the server for review: a selfie (real-person auth) or the real-name form. */
interface AuthUploadApi {

    @FormUrlEncoded
    @POST("auth/human/submit")
    fun submitHumanImage(
        @Field("sid") sid: String,
        @Field("image_path") imagePath: String
    ): Call<ApiResponse<Any>>

    @FormUrlEncoded
    @POST("auth/realname/submit_info")
    fun submitRealNameInfo(
        @Field("sid") sid: String,
        @Field("real_name") realName: String,
        @Field("id_card_number") idCardNumber: String,
        @Field("certify_id") certifyId: String,
        @Field("image_path") imagePath: String
    ): Call<ApiResponse<Any>>

    companion object {
        private var api: AuthUploadApi? = null

        /** Callers reach the service as AuthUploadApi.instance.get(). */
        val instance: Companion get() = this

        // Waits until the shared client is ready, then creates the service once.
        suspend fun get(): AuthUploadApi {
            api?.let { return it }
            val holder = ApiHolder.fallback
            while (!holder.isReady) {
                delay(50)
            }
            return holder.retrofit().create(AuthUploadApi::class.java).also { api = it }
        }
    }
}
