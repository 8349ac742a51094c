/*
 * Declares the form-encoded POST endpoints for wealth info, score exchanges, withdrawals and the
 * three paged bill logs, each sending the session id as sid. A companion creates one
 * implementation from the default ApiHolder's Retrofit once that holder reports ready. Callers
 * such as the fetcher go through getApi rather than the field.
 */
package app.profit.withdraw

import app.api.ApiHolder
import app.api.ApiResponse
import kotlinx.coroutines.delay
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ProfitApi {
    /**
     * These methods only build Retrofit Calls; nothing is sent until the returned Call is executed
     * or enqueued.
     */
    @FormUrlEncoded
    @POST("wealth/info")
    fun getWealthInfo(@Field("sid") sid: String): Call<ApiResponse<ProfitInfo>>

    /**
     * 获取兑换数量列表
     */
    @FormUrlEncoded
    @POST("wealth/score/exchange_coin_ratio")
    fun getCoinExchangeRatio(@Field("sid") sid: String):Call<ApiResponse<ExchangeDiamondsResp>>

    /**
     * 可兑换数量列表
     */
    @FormUrlEncoded
    @POST("wealth/score/exchange_money_ratio")
    fun getMoneyExchangeRatio(@Field("sid") sid: String):Call<ApiResponse<ExchangeMoneyResp>>

    /**
     * 积分兑换
     */
    @FormUrlEncoded
    @POST("wealth/score/exchange_money_do")
    fun exchangeMoney(@Field("sid") sid: String,@Field("sn") sn:String):Call<ApiResponse<Any>>

    /**
     * 金币兑换
     */
    @FormUrlEncoded
    @POST("wealth/score/exchange_coin_do")
    fun exchangeCoin(@Field("sid") sid: String,@Field("sn") sn:String):Call<ApiResponse<Any>>

    /**
     * 获取当前等级提现额度
     */
    @FormUrlEncoded
    @POST("wealth/money/withdraw_level")
    fun getWithdrawLevel(@Field("sid") sid: String):Call<ApiResponse<WithDrawItemsResp>>

    /**
     * 提现申请
     */
    @FormUrlEncoded
    @POST("wealth/money/withdraw_do")
    fun withdrawMoney(@Field("sid") sid: String,@Field("sn") sn:String):Call<ApiResponse<Any>>

    /**
     * 金币账单
     */
    @FormUrlEncoded
    @POST("wealth/coin/log")
    fun getCoinLog(@Field("sid") sid:String,@Field("page")page:Int,@Field("limit")limit:Int):Call<ApiResponse<CoinBillListResp>>

    /**
     * 积分兑换账单
     */
    @FormUrlEncoded
    @POST("wealth/score/log")
    fun getScoreLog(@Field("sid")sid: String,@Field("page") page: Int,@Field("limit") limit:Int):Call<ApiResponse<ExchangeListResponse>>

    /**
     * 提现账单
     */
    @FormUrlEncoded
    @POST("wealth/money/log")
    fun getMoneyLog(@Field("sid") sid: String,@Field("page") page: Int,@Field("limit") limit:Int ):Call<ApiResponse<WithdrawRecordResp>>

    companion object{
        // Reading this directly before getApi has completed once throws
        // UninitializedPropertyAccessException.
        lateinit var api: ProfitApi
        // waits until the default holder is ready, then creates the api once
        suspend fun getApi(): ProfitApi {
            // After the first completed call, the cached instance is returned without touching the
            // holder.
            if(::api.isInitialized) return api
            ApiHolder.defaultHolder.let{
                // Polls every 50 ms with no upper bound, suspending rather than blocking the
                // thread; if the holder never becomes ready, the caller never resumes.
                while(!it.isReady()) delay(50)
                api = it.retrofit.create(ProfitApi::class.java)
            }
            return api
        }
    }
}
