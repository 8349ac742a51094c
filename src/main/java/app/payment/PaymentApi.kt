/*
 * Declares form-encoded Retrofit endpoints for adding a friend, saying hi, placing and querying a
 * shop order, buying a permission and sending a gift. addFriend and sayHi both return an
 * AddFriendResult payload. Each method returns an unexecuted Call. The companion creates the
 * service only after ApiHolder reports ready and caches it in DEFAULT.
 */
package app.payment

import kotlinx.coroutines.delay
import app.api.ApiHolder
import app.api.ApiResponse
import app.relationship.AddFriendResult
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface PaymentApi {
    @FormUrlEncoded
    @POST("sns/add_friend")
    fun addFriend(
    @Field("sid")sid:String,
    @Field("source")source:String,
    @Field("user_id")user_id:Int
    ): Call<ApiResponse<AddFriendResult>>

    @FormUrlEncoded
    @POST("sns/say_hi")
    fun sayHi(
        @Field("sid") sid: String,
        @Field("user_id") user_id: Long,
        @Field("nickname") nickname: String,
        @Field("remark") remark: String,
        @Field("source") source: String
    ): Call<ApiResponse<AddFriendResult>>

    @FormUrlEncoded
    @POST("shop/make_order")
    fun makeOrder(
        @Field("sid")sid:String,
        @Field("product_sn")product_sn:String,
        @Field("payment_method")payment_method:String,
        @Field("scene")scene:String,
        @Field("relative_uid")relative_uid:Long,
        @Field("product_num")product_num:Int
    ): Call<ApiResponse<OrderInfo>>

    @FormUrlEncoded
    @POST("shop/order_query")
    fun queryOrder(
    @Field("sid") sid:String,
    @Field("order_sn") order_sn:String
    ): Call<ApiResponse<QueryInfo>>

    @FormUrlEncoded
    @POST("account/buy_permission")
    fun buyPermission(
        @Field("sid") sid:String,
        @Field("user_id") user_id:Int,
        @Field("permission_sn") permission_sn:String
    ): Call<ApiResponse<Any>>

    @FormUrlEncoded
    @POST("sns/send_gift")
    fun sendGift(
        @Field("sid") sid: String,
        @Field("user_id") user_id: Int,
        @Field("gift_id") gift_id: String,
        @Field("gift_count") gift_count: Int,
        @Field("chat_id") chat_id: Long,
        @Field("party_id") party_id: Long?
    ): Call<ApiResponse<Any>>

    companion object {

        lateinit var DEFAULT: PaymentApi

        /**
         * 等待 ApiHolder 就绪后创建并缓存服务实例
         */
        suspend fun default(): PaymentApi {
            // Builds the service lazily. The first caller waits in 50 ms steps until the holder is
            // ready, and later callers get the cached DEFAULT at once.
            if (!::DEFAULT.isInitialized) {
                val holder = ApiHolder.defaultHolder
                while (!holder.isReady) {
                    delay(50)
                }
                DEFAULT = holder.getInstance().create(PaymentApi::class.java)
            }
            return DEFAULT
        }
    }

}
