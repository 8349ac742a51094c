package app.realname.auth

import app.api.ApiHolder
import app.api.ApiResponse
import com.google.gson.annotations.SerializedName
import kotlinx.coroutines.delay
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The answer of a real-name verification query: true once the face check has passed. */
data class RealNameAuthStatus(@SerializedName("auth_result") val authResult: Boolean)

/**
 * Real-name auth through the Alipay face verification: the server opens a verification for the
 * name and ID number (the certifyId and the Alipay URL the SDK opens), answers whether it passed,
 * and takes the verified name, ID number and photo for review.
 */
interface RealNameAuthApi {

    @FormUrlEncoded
    @POST("auth/realname/verify_param")
    fun getAuthParam(
        @Field("sid") sid: String,
        @Field("return_url") returnUrl: String,
        @Field("id_card_number") idCardNumber: String,
        @Field("real_name") realName: String,
        @Field("biz_code") bizCode: String,
        @Field("image_id") imageId: String
    ): Call<ApiResponse<AuthParamModel>>

    @FormUrlEncoded
    @POST("auth/realname/verify_query")
    fun checkAuthResult(
        @Field("sid") sid: String,
        @Field("certify_id") certifyId: String
    ): Call<ApiResponse<RealNameAuthStatus>>

    @FormUrlEncoded
    @POST("auth/realname/submit")
    fun submitAuthInfo(
        @Field("sid") sid: String,
        @Field("id_card_number") idCardNumber: String,
        @Field("real_name") realName: String,
        @Field("image_id") imageId: String
    ): Call<ApiResponse<Any>>

    companion object {
        private var api: RealNameAuthApi? = null

        // Waits until the shared client is ready, then creates the service once.
        suspend fun obtain(): RealNameAuthApi {
            api?.let { return it }
            val holder = ApiHolder.fallback
            while (!holder.isReady) {
                delay(50)
            }
            return holder.retrofit().create(RealNameAuthApi::class.java).also { api = it }
        }
    }
}
