package app.realname.auth

import app.api.ApiHolder
import app.api.ApiResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** Manual real-name auth: the uploaded photos of the ID card (front, back), the name and ID number. */
interface UploadService {

    @FormUrlEncoded
    @POST("auth/realname/manual")
    fun submitAuthInfo(
        @Field("sid") sid: String,
        @Field("front_image") file: String,
        @Field("back_image") file2: String,
        @Field("real_name") realName: String,
        @Field("id_card_number") idCardNo: String
    ): Call<ApiResponse<Any>>

    companion object {
        private var api: UploadService? = null

        fun instance(): UploadService = api ?: ApiHolder.create(UploadService::class.java).also { api = it }
    }
}
