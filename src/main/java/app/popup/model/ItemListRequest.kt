package app.popup.model

import app.api.ApiHolder
import app.api.ApiResponse
import retrofit2.Call

/** The request for the pop-ups the server has queued for the user; given the session id. */
class ItemListRequest : suspend (String) -> Call<ApiResponse<PopUpsResp>> {
    override suspend fun invoke(sid: String): Call<ApiResponse<PopUpsResp>> =
        ApiHolder.create(PopUpsApi::class.java).getPopUps(sid)
}
