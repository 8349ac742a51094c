/*
 * Declares the Retrofit endpoints of the sign-up flow: requesting an SMS code, completing the
 * second registration step and drawing a random nickname. Each method only builds a Call, so
 * nothing is sent until a caller executes or enqueues it. The companion creates the service once
 * from the shared ApiHolder and caches it in DEFAULT.
 */
package app.model

import kotlinx.coroutines.delay
import app.api.ApiHolder
import app.api.ApiResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * All endpoints are form-encoded, and the sendSmsCode parameter named code goes out under the key
 * country_code.
 */
interface LoginApi {

    /**
     * 发送手机验证码
     */
    @FormUrlEncoded
    @POST("user/sms_code")
    fun sendSmsCode(
        @Field("phone") phone: String,
        @Field("type") type: String,
        @Field("country_code") code: Int
    ): Call<ApiResponse<Any>>

    /**
     * 补全信息
     */
    @FormUrlEncoded
    @POST("user/complete_register_step2")
    fun completeRegisterStep2(
            @Field("sid") sid: String,
            @Field("avatar_path") avatar_path: String,
            @Field("nickname") nickname: String,
            @Field("age") age: Int,
            @Field("sex") sex: String,
            @Field("invite_code") invite_code: String
    ): Call<ApiResponse<Unit>>

    /**
     * 随机分配昵称
     */
    @FormUrlEncoded
    @POST("user/rand_nickname")
    fun randNickname(
            @Field("sex") sex: String,
            @Field("nickname") nickname:String
    ): Call<ApiResponse<NickNameResult>>


    companion object {

        lateinit var DEFAULT: LoginApi

        /**
         * 等待 ApiHolder 就绪后创建并缓存服务实例
         */
        suspend fun loadApi(): LoginApi = default()

        suspend fun default(): LoginApi {
            if (!::DEFAULT.isInitialized) {
                val holder = ApiHolder.defaultHolder
                // Suspends in 50 ms steps and has no timeout, so the first caller waits for as
                // long as isReady stays false.
                while (!holder.isReady) {
                    delay(50)
                }
                DEFAULT = holder.getInstance().create(LoginApi::class.java)
            }
            return DEFAULT
        }

    }
}
