package app.price.setting

import app.api.ApiHolder
import app.api.ApiResponse
import app.login.LoginManager
import com.google.gson.annotations.SerializedName
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** One choice of the price picker: the label shown and the price (diamonds a minute, 0 free, -1 off). */
data class PriceOption(
    @SerializedName("label") val label: String,
    @SerializedName("price") val price: Int,
)

data class PriceOptionList(
    @SerializedName("items") val items: List<PriceOption>?,
)

/** The call prices a user may set for voice and video calls, and setting them. */
interface PriceApi {

    @FormUrlEncoded
    @POST("profile/price/voice_options")
    fun getVoicePrices(@Field("sid") sid: String): Call<ApiResponse<PriceOptionList>>

    @FormUrlEncoded
    @POST("profile/price/video_options")
    fun getVideoPrices(@Field("sid") sid: String): Call<ApiResponse<PriceOptionList>>

    @FormUrlEncoded
    @POST("profile/price/set_voice")
    fun setVoicePrice(@Field("sid") sid: String, @Field("price") price: Int): Call<ApiResponse<Any>>

    @FormUrlEncoded
    @POST("profile/price/set_video")
    fun setVideoPrice(@Field("sid") sid: String, @Field("price") price: Int): Call<ApiResponse<Any>>

    companion object {
        private var api: PriceApi? = null

        fun get(): PriceApi = api ?: ApiHolder.create(PriceApi::class.java).also { api = it }
    }
}

/** Sets the signed-in user's voice call price. */
fun voicePriceRequest(price: Int): Call<ApiResponse<Any>> =
    PriceApi.get().setVoicePrice(LoginManager.sid ?: "", price)

/** Sets the signed-in user's video call price. */
fun videoPriceRequest(price: Int): Call<ApiResponse<Any>> =
    PriceApi.get().setVideoPrice(LoginManager.sid ?: "", price)
