package app.root

import app.api.ApiResponse
import retrofit2.Call

/* 添加到房间黑名单 */
suspend fun addToPartyBlackList(
    sid: String,
    partyId: Long,
    userId: Long
): Call<ApiResponse<Any>> = RootApi.get().addBlacklist(sid, partyId, userId)
