/*
 * Sends the remark request, passing the call's input first, then the stored remark and user id.
 */
package app.user.detail

import app.api.ApiResponse
import retrofit2.Call

class SetUserRemarkCoroutine(private val newRemark: String, private val userId: Long) {
    suspend operator fun invoke(input: String): Call<ApiResponse<Any>> {
        return UserApi.getApi().setComment(input, newRemark, userId)
    }
}
