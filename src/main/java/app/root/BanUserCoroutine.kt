package app.root

import app.api.ApiResponse
import retrofit2.Call

/* 禁言用户 */
suspend fun banUser(sid: String, userId: Long): Call<ApiResponse<Any>> = RootApi.get().banUser(sid, userId)
