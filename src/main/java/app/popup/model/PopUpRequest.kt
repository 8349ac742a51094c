package app.popup.model

import app.api.ApiHolder
import app.api.ApiResponse
import retrofit2.Call

/** The request that marks the pop-ups of [ids] (comma-separated) as shown; given the session id. */
class PopUpRequest(private val ids: String) : suspend (String) -> Call<ApiResponse<Any>> {
    override suspend fun invoke(sid: String): Call<ApiResponse<Any>> =
        ApiHolder.create(PopUpsApi::class.java).setDisplayed(sid, ids)
}
