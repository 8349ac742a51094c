/*
 * Pays through a web checkout page. It asks the server for a checkout url and referer, using the
 * wxpayh5 endpoint for that pay type and the Alipay H5 endpoint for every other, then opens the
 * page through the router's webModal action. The code the modal returns on close is turned into a
 * Result, and a success is only accepted after a separate query action confirms it. Cancellations
 * and unconfirmed results return SilentException rather than a message. PayApi declares the
 * form-encoded Retrofit endpoints, and its companion builds the client once the shared Retrofit
 * holder is ready and then keeps it.
 */
package app.pay.coins.provider

import app.chat.message.failure
import app.chat.message.fetchChatAndRun
import app.chat.message.routeWithAction
import app.chat.message.runInContext
import app.error.CauseException
import app.error.SilentException
import sdk.kit.im.host.IMViewModel
import app.result.Result
import app.api.ApiResponse
import app.api.ApiHolder as RetrofitHolder
import app.payment.Screen
import app.router.Router
import app.web.WebModalResult
import com.google.gson.annotations.SerializedName
import kotlinx.coroutines.delay
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

class H5Pay(val imViewModel: IMViewModel) : Screen {

    override suspend fun pay(
        payType: String,
        sn: String,
        amount: String,
        orderId: String,
        sid: String,
        extra: String,
        router: Router?
    ): Result<Any?> {
        val checkoutInfo = runInContext { sessionId: String ->
            if (payType == "wxpayh5") {
                // orderId must parse as a Long; a non-numeric order id throws
                // NumberFormatException here.
                PayApi.getApi().checkWxH5Checkout(sessionId, orderId.toLong())
            } else {
                PayApi.getApi().checkAlipayH5Checkout(sessionId, orderId.toLong())
            }
        }.getOrOnFailure { return it.failure() } ?: return SilentException().failure()

        // The router is checked only after the checkout request, so that request is sent even when
        // the page cannot be opened.
        if (router == null) {
            return SilentException().failure()
        }

        val closeReason = (router.routeWithAction("webModal") { params ->
            params["payType"] = payType
            params["url"] = checkoutInfo.url
            params["ref"] = checkoutInfo.referer
            params["minimal"] = "正在处理支付"

        } as WebModalResult?) ?: return SilentException().failure()

        // Codes: 1 means the page reported success, 2 means failure, 0 means the page was closed,
        // and 3 means chat messages must be fetched first; any other code becomes a CauseException
        // naming it.
        when (closeReason.code) {
            // 支付成功
            1 -> {
                // Success is trusted only when the query action returns true; false or null gives
                // a silent failure.
                val bool = router.routeWithAction("query") { params ->
                    params["sid"] = sid
                    params["orderId"] = orderId
                } as Boolean?
                return if (bool == true) {
                    Result.Success(null)
                } else {
                    SilentException().failure()
                }
            }
            // 支付失败
            2 -> return "Payment failed".failure()
            // 页面关闭, 取消支付
            0 -> return SilentException().failure()
            // 特殊情况, 需要拉消息
            3 -> {
                // The chat fetch runs, but the caller still receives a silent failure.
                router.fetchChatAndRun(imViewModel, null)
                return SilentException().failure()
            }
            else -> return CauseException(RuntimeException("unknown js pay result code: " + closeReason.code)).failure()
        }
    }

    interface PayApi {
        @POST("shop/alipay_checkout")
        @FormUrlEncoded
        fun checkAlipayCheckout(
            @Field("sid") sid: String,
            @Field("order_sn") orderId: Long
        ): Call<ApiResponse<AliPayNativeResp>>

        @POST("shop/wxypayh5_checkout")
        @FormUrlEncoded
        fun checkWxH5Checkout(
            @Field("sid") sid: String,
            @Field("order_sn") orderId: Long
        ): Call<ApiResponse<CheckoutInfo>>

        @POST("shop/alipayh5_checkout")
        @FormUrlEncoded
        fun checkAlipayH5Checkout(
            @Field("sid") sid: String,
            @Field("order_sn") orderId: Long
        ): Call<ApiResponse<CheckoutInfo>>

        companion object PayApiCompanion {

            // This field is null until the first getApi call, then holds the instance that every
            // later call returns.
            private var api: PayApi? = null

            // Waits until the shared client is ready before creating the API
            suspend fun getApi(): PayApi {
                if (api != null) {
                    return api!!
                }

                // Polls every 50 ms, suspending between checks, with no upper limit on waiting.
                while (!RetrofitHolder.DEFAULT.isReady()) {
                    delay(50L)
                }

                api = RetrofitHolder.DEFAULT.service().create(PayApi::class.java)

                return api!!
            }
        }
    }

    /**
     * Both fields may be null and are passed to the web modal as they are.
     */
    data class CheckoutInfo(
        @SerializedName("url") var url: String? = null,
        @SerializedName("referer") var referer: String? = null
    )

    data class AliPayNativeResp(
        @SerializedName("result")
        val orderInfo: String? = null
    )
}
