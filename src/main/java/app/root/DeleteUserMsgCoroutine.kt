/*
 * Builds a RootApi call that hides one message in a party.
 */
package app.root

import app.api.ApiResponse
import retrofit2.Call

/* 隐藏用户消息 */
suspend fun rootDeleteUserMsg(sid: String, partyId: Long, messageId: Long): Call<ApiResponse<Any>> {
    return RootApi.get().hideMessage(sid, partyId, messageId)
}
