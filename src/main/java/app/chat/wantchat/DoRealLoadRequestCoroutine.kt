package app.chat.wantchat

import app.api.ApiResponse
import app.chat.ui.NewVipUserListResp
import app.chat.ui.VipUserApi
import retrofit2.Call

/**
 * The latest VIP users request; runRequest passes the session id and runs the call.
 */
suspend fun doRealLoadRequest(token: String): Call<ApiResponse<NewVipUserListResp>> =
    VipUserApi.getApi().fetchLatestBoyVip(token)
