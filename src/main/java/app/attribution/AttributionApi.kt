package app.attribution

import app.api.ApiResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** Reports the install attribution; the server answers with the install's media channel. */
interface AttributionApi {
    @FormUrlEncoded
    @POST("attribution/report")
    fun report(
        @Field("sid") sid: String,
        @Field("source") source: String,
        @Field("track_id") trackId: String?,
        @Field("enter_ag_time") enterAgTime: String?,
        @Field("install_time") installTime: String?
    ): Call<ApiResponse<AttributionTokenResp>>
}
