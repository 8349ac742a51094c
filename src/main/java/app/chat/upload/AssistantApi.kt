/*
 * Declares Retrofit form-encoded POST endpoints for reading and updating greeting ("hi") and reply
 * items and their voice demo texts, and each one sends the session id as the "sid" field. Callers
 * get the implementation through the suspending companion get(). It waits until the shared
 * ApiHolder reports ready, then creates one instance and caches it for later calls.
 */
package app.chat.upload

import app.api.ApiHolder
import app.api.ApiResponse
import kotlinx.coroutines.delay
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface AssistantApi {
    @FormUrlEncoded
    @POST("messenger/get_hi_items")
    fun getHiItems(@Field("sid") sid: String): Call<ApiResponse<HelloMessageResp>>

    @FormUrlEncoded
    @POST("messenger/get_reply_items")
    fun getReplyItems(@Field("sid") sid: String): Call<ApiResponse<HelloReplyMessageResp>>

    @FormUrlEncoded
    @POST("messenger/get_hi_voice_demo_text")
    fun getHiVoiceDemoText(@Field("sid") sid: String): Call<ApiResponse<HiOrReplyVoiceTextResp>>

    @FormUrlEncoded
    @POST("messenger/get_reply_voice_demo_text")
    fun getReplyVoiceDemoText(@Field("sid") sid: String): Call<ApiResponse<HiOrReplyVoiceTextResp>>

    /**
     * Both update calls take the same fields. sn identifies which item the content applies to, and
     * msg_type says which of content, image_path or voice_path carries it.
     */
    @FormUrlEncoded
    @POST("messenger/update_hi_item")
    fun updateHiItem(
        @Field("sid") sid: String,
        @Field("sn") sn: Int,
        @Field("msg_type") msgType: String,
        @Field("content") content: String,
        @Field("image_path") imagePath: String,
        @Field("voice_path") voicePath: String,
        @Field("voice_time") voiceTime: Int
    ): Call<ApiResponse<Any>>

    @FormUrlEncoded
    @POST("messenger/update_reply_item")
    fun updateReplyItem(
        @Field("sid") sid: String,
        @Field("sn") sn: Int,
        @Field("msg_type") msgType: String,
        @Field("content") content: String,
        @Field("image_path") imagePath: String,
        @Field("voice_path") voicePath: String,
        @Field("voice_time") voiceTime: Int
    ): Call<ApiResponse<Any>>

    companion object {
        // Cached implementation that get() fills on the first successful creation and returns
        // directly after that.
        private var api: AssistantApi? = null
        suspend fun get(): AssistantApi {
            return api ?: run {
                // Polls every 50 ms with no timeout, so get() suspends until ApiHolder is ready.
                // Because delay is cancellable, cancelling the calling coroutine ends the wait.
                while (!ApiHolder.instance.isReady()) delay(50)
                ApiHolder.instance.retrofit().create(AssistantApi::class.java)
                    .apply { api = this }
            }
        }
    }
}
