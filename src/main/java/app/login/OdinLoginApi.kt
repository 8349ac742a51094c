/*
 * Declares Retrofit form-post endpoints for phone, WeChat and quick-token sign-in, each returning
 * Call<ApiResponse<AuthResp>>, plus one settings lookup. getApi builds one shared implementation
 * lazily: it suspends until ApiHolder reports ready, creates the proxy from its Retrofit instance
 * and caches it in defaultApi.
 */
package app.login

import app.api.ApiHolder
import app.api.ApiResponse
import app.model.AuthResp
import kotlinx.coroutines.delay
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface OdinLoginApi {

    /**
     * country_code is sent as an Int here but as a String in loginByQuickAuth.
     */
    @FormUrlEncoded
    @POST("user/titan/auth_phone")
    fun loginByPhone(
        @Field("device_id") deviceId: String,
        @Field("phone") phone: String,
        @Field("sms_code") smsCode: String,
        @Field("country_code") countryCode: Int,
        @Field("sex") sex: Int,
        @Field("user_id") userId: Long,
        @Field("sid") sessionId: String
    ): Call<ApiResponse<AuthResp>>

    @FormUrlEncoded
    @POST("user/titan/auth_wechat")
    fun loginByWechat(
        @Field("device_id") deviceId: String,
        @Field("code") wechatCode: String,
        @Field("sex") sex: Int
    ): Call<ApiResponse<AuthResp>>

    /**
     * Looks up a settings list by name and returns it as RegisterTopResp.
     */
    @FormUrlEncoded
    @POST("settings/simple_list")
    fun fetchSettingsList(
        @Field("name") settingsName: String
    ): Call<ApiResponse<RegisterTopResp>>

    @FormUrlEncoded
    @POST("user/titan/auth_phone_quick")
    fun loginByQuickAuth(
        @Field("device_id") deviceId: String,
        @Field("token") token: String,
        @Field("sex") sex: Int,
        @Field("country_code") countryCode: String,
        @Field("user_id") userId: Long
    ): Call<ApiResponse<AuthResp>>

    companion object {
        // Whatever is assigned here is returned by getApi as is, without the readiness wait.
        var defaultApi: app.login.OdinLoginApi? = null

        suspend fun getApi(): OdinLoginApi {
            defaultApi?.let { return it }

            // Wait until the network client has been set up
            while (!ApiHolder.instance.isReady()) {
                // Polls every 50 ms with no limit, so the caller stays suspended until the holder
                // is ready or the coroutine is cancelled.
                delay(50)
            }

            val api = ApiHolder.instance.retrofit().create(OdinLoginApi::class.java)
            // Cached so later calls return at once.
            defaultApi = api
            return api
        }
    }
}
