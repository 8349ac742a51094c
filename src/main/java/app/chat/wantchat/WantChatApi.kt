/*
 * Declares the two form-encoded calls that read and write the quick greeting, each keyed by sid.
 * It also provides a cached instance, created once the shared Retrofit holder is ready.
 */
package app.chat.wantchat

import app.api.ApiHolder
import app.api.ApiResponse
import kotlinx.coroutines.delay
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface WantChatApi {
    @POST("profile/quick_sayhi/set")
    @FormUrlEncoded
    fun setSayHiMsg(
            @Field(value = "sid") sid: String?,
            @Field(value = "content") content: String
    ) : Call<ApiResponse<Any>>

    @POST("profile/quick_sayhi/get")
    @FormUrlEncoded
    fun getSayHiMsg(
            @Field(value = "sid") sid: String?
    ) : Call<ApiResponse<SayHiData>>

    companion object {
        lateinit var api: WantChatApi
        // Suspends, checking every 50 ms, until ApiHolder is ready. It then creates the client
        // once and returns that same cached instance on every later call.
        suspend fun get(): WantChatApi {
            if (!this::api.isInitialized) {
                while (!ApiHolder.instance.isReady) {
                    delay(50)
                }
                this.api =
                    ApiHolder.instance.retrofit().create(WantChatApi::class.java)
            }
            return this.api
        }
    }
}
