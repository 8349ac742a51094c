package app.popup.model

import app.api.ApiResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The pop-ups the server queues for the user (level-ups, rewards, audit results). */
interface PopUpsApi {
    @FormUrlEncoded
    @POST("popup/list")
    fun getPopUps(@Field("sid") sid: String): Call<ApiResponse<PopUpsResp>>

    /** Marks the pop-ups of [ids] (comma-separated) as shown, so they are not sent again. */
    @FormUrlEncoded
    @POST("popup/displayed")
    fun setDisplayed(@Field("sid") sid: String, @Field("ids") ids: String): Call<ApiResponse<Any>>
}
