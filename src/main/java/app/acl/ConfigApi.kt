package app.acl

import app.api.ApiResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The remote config: before a login (no sid) the app's config, after it the user's. */
interface ConfigApi {
    @FormUrlEncoded
    @POST("config")
    fun fetchConfig(
        @Field("sid") sid: String,
        @Field("device_id") deviceId: String
    ): Call<ApiResponse<AppConfig>>
}
