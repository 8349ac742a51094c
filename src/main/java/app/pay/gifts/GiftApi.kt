/*
 * Declares Retrofit form-encoded POST calls that list gifts and send a gift from items, plus a
 * companion that builds one shared implementation on demand. loadApi polls until ApiHolder is
 * ready, then creates and caches api; reading api before loadApi has run throws.
 */
package app.pay.gifts

import app.api.ApiHolder
import app.api.ApiResponse
import kotlinx.coroutines.delay
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface GiftApi {

  companion object {
    lateinit var api: GiftApi

    suspend fun loadApi(): GiftApi {
      if (!::api.isInitialized) {
        // The shared client is set up asynchronously, so poll until it is available.
        while (!ApiHolder.isReady()) delay(50)
        api = ApiHolder.retrofit().create(GiftApi::class.java)
      }
      return api
    }
  }

  @FormUrlEncoded
  @POST("wealth/items/gift_list")
  fun getGiftList(
    @Field("sid") sid: String,
  ): Call<ApiResponse<GiftListResponse>>

  @FormUrlEncoded
  @POST("sns/send_gift_from_items")
  fun sendGiftFromItems(
    @Field("sid") sid: String,
    @Field("chat_id") chatId: Long,
    @Field("party_id") partyId: Long?,
    @Field("user_id") userId: Long,
    @Field("gift_id") giftId: String,
    @Field("gift_count") giftCount: Int,
  ): Call<ApiResponse<Unit>>
}
