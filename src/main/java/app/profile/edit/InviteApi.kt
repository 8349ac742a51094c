/*
 * Declares a form-encoded POST that binds an invite code to a session id. It also lazily builds
 * one shared service instance from the fallback client once that client reports ready.
 */
package app.profile.edit

import app.api.ApiHolder
import app.api.ApiResponse
import kotlinx.coroutines.delay
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface InviteApi {

  @FormUrlEncoded
  @POST("user/titan/invite_bind")
  fun bindInviteCode(
    @Field("sid") sid: String,
    @Field("invite_code") code: String
  ): Call<ApiResponse<Unit>>

  companion object {

    lateinit var DEFAULT: InviteApi

    suspend fun default(): InviteApi {
      if (!::DEFAULT.isInitialized) {
        val holder = ApiHolder.fallback
        // Wait until the shared client is ready before creating the service
        while (!holder.isReady) {
          // Polls every 50 ms and keeps suspending for as long as the holder is not ready.
          delay(50)
        }
        DEFAULT = holder.retrofit().create(InviteApi::class.java)
      }
      return DEFAULT
    }
  }
}
